/*
 * A pause overlay: a translucent full-size rectangle behind a table with score, multiplier and
 * best score, sphere and cube counts beside their animated icons, and six icon buttons, each with
 * a caption. The constructor builds every widget once. layout rebuilds the table from those
 * widgets and runs again each time the sound state is synced. show fills the stats from the run
 * session, syncs the sound toggle and slides the group and its backdrop down 1.5 heights. hide
 * slides them back up, so the offsets only cancel when the two alternate. Clicks on the sound
 * button go through SoundToggleListener, which calls back into toggleSound.
 */
package com.ixvolix.escape.menu2;

import util.NetworkUtil;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.RunSession;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.RendererActor;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.AudioSettings;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.ui.menu.MenuHost;

public final class PauseMenu extends Group {
    
    /**
     * Package-private so SoundToggleListener can flip and save the ambient flag.
     */
    AudioSettings soundManager;
    
    public ImageButton restartButton;
    public ImageButton exitButton;
    public ImageButton resumeButton;
    public ImageButton settingsButton;
    public ImageButton objectivesButton;

    /**
     * True only during the first layout pass, when the button cells use 2.0 and 1.1 times the
     * button's own width and height; every later pass uses 1.0 for both.
     */
    private boolean firstLayout = true;
    private StyledLabel restartLabel, exitLabel, resumeLabel, settingsLabel, soundLabel, objectivesLabel;
    private ImageButton soundButton;
    private StyledLabel scoreLabel, scoreValue, bestLabel, bestValue, multiplierLabel, multiplierValue, cubeValue, sphereValue;
    private RendererActor cubeOrb, sphereOrb;
    private ShapeRectActor background;
    private Image divider;
    private I18NBundle bundle;
    
    private Table table;
    
    /**
     * Read by PauseMenuRenderer to draw the backdrop.
     */
    ShapeRenderer renderer;
    
    /**
     * Read by SoundToggleListener to refresh the menu, and passed to HideActorTask when hiding
     * with animation.
     */
    MenuHost game;
    
    /**
     * One listener instance per menu, attached only to the sound button.
     */
    private ClickListener soundListener = new SoundToggleListener(this);

    public PauseMenu(MenuHost game, TextureAtlas atlas, SkeletonRenderer assets,
            FontSet valueFont, FontSet labelFont,
            I18NBundle bundle, ShapeRenderer renderer, AudioSettings soundManager) {
        this.game = game;
        this.bundle = bundle;
        this.renderer = renderer;
        this.soundManager = soundManager;
        
        // Background rectangle
        this.background = new PauseMenuRenderer(this, 0xbb);
        this.background.setPosition(0, 0);
        
        // Text
        LabelStyle valueStyle = new LabelStyle();
        // valueStyle is for the stats and their headings, labelStyle for the captions under the
        // buttons; each gets its own Color copy, so tinting a style never alters Color.WHITE.
        valueStyle.font = valueFont;
        valueStyle.color = new Color(Color.WHITE);
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = labelFont;
        labelStyle.color = new Color(Color.WHITE);
        scoreLabel = new StyledLabel(bundle.get("score"), valueStyle);
        scoreLabel.setTweenEnabled(true);
        scoreValue = new StyledLabel("0", valueStyle);
        scoreValue.setTweenEnabled(true);
        divider = new Image(atlas.findRegion("line"));
        divider.setHeight(2);
        multiplierLabel = new StyledLabel(bundle.get("score_mult"), valueStyle);
        multiplierLabel.setTweenEnabled(true);
        multiplierValue = new StyledLabel("1 X", valueStyle);
        multiplierValue.setTweenEnabled(true);
        bestLabel = new StyledLabel(bundle.get("best_score"), valueStyle);
        bestLabel.setTweenEnabled(true);
        bestValue = new StyledLabel("0", valueStyle);
        bestValue.setTweenEnabled(true);
        
        cubeValue = new StyledLabel("0",valueStyle);
        cubeValue.setTweenEnabled(true);
        sphereValue = new StyledLabel("0",valueStyle);
        sphereValue.setTweenEnabled(true);
        
        cubeOrb = new RendererActor(atlas, 20f, assets, MagicalKind.magical_cube);
        cubeOrb.setSize(50, 50);
        sphereOrb = new RendererActor(atlas, 30f, assets, MagicalKind.magical_sphere);
        sphereOrb.setSize(50, 45);

        // Buttons
        ImageButtonStyle restartStyle = new ImageButtonStyle();
        restartStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_restart"));
        restartButton = new ImageButton(restartStyle);
        
        ImageButtonStyle exitStyle = new ImageButtonStyle();
        exitStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_exit"));
        exitButton = new ImageButton(exitStyle);

        ImageButtonStyle resumeStyle = new ImageButtonStyle();
        resumeStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_resume"));
        resumeButton = new ImageButton(resumeStyle);

        ImageButtonStyle settingsStyle = new ImageButtonStyle();
        settingsStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_setting"));
        settingsButton = new ImageButton(settingsStyle);

        ImageButtonStyle soundStyle = new ImageButtonStyle();
        soundStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_sound_on"));
        // The checked state shows the sound-off icon; toggleSound sets checked to the inverse of
        // the ambient flag, so when sound is enabled the on icon is shown.
        soundStyle.imageChecked = new TextureRegionDrawable(atlas.findRegion("ic_sound_off"));
        soundButton = new ImageButton(soundStyle);
        soundButton.addListener(soundListener);
        // setChecked fires a change event, not a click, so this does not trigger soundListener.
        soundButton.setChecked(false);

        ImageButtonStyle objectivesStyle = new ImageButtonStyle();
        objectivesStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_objectives"));
        objectivesButton = new ImageButton(objectivesStyle);
        
        // Button labels
        restartLabel = new StyledLabel(bundle.get("restart"), labelStyle);
        restartLabel.setTweenEnabled(true);
        exitLabel = new StyledLabel(bundle.get("exit"), labelStyle);
        exitLabel.setTweenEnabled(true);
        resumeLabel = new StyledLabel(bundle.get("resume"), labelStyle);
        resumeLabel.setTweenEnabled(true);
        settingsLabel = new StyledLabel(bundle.get("settings"), labelStyle);
        settingsLabel.setTweenEnabled(true);
        // toggleSound replaces this text with the loud or silent string on each show and each
        // toggle.
        soundLabel = new StyledLabel(bundle.get("sound_on"), labelStyle);
        soundLabel.setTweenEnabled(true);
        objectivesLabel = new StyledLabel(bundle.get("objectives"), labelStyle);
        objectivesLabel.setTweenEnabled(true);

        // Layout
        table = new Table();
        layout();
        
        // Order
        addActor(background);
        addActor(table);
    }
    
    final void toggleSound() {
        // Reloads the settings, then reads the ambient flag twice: once for the button's checked
        // state and once for the label text.
        soundManager.load();
        soundButton.setChecked(!soundManager.isAmbientEnabled());
        soundLabel.setText(soundManager.isAmbientEnabled() ? bundle.get("loud") : bundle.get("silent"));
        // Rebuilding the table lets its cells re-measure the sound label after its text changes.
        layout();
    }
    
    private void layout() {
        
        // Clearing first makes layout repeatable: each call re-adds the same widgets in the same
        // order into new cells, and the nested orb tables are created fresh each time.
        table.clear();
        table.setFillParent(true);
        // Three uniform columns, with the headings pinned to the bottom of their row and the
        // values below them, pulled 7 units up by padTop(-7).
        table.add(scoreLabel).expandY().uniform().bottom();
        table.add(multiplierLabel).expandY().uniform().bottom();
        table.add(bestLabel).expandY().uniform().bottom();
        table.row();
        table.add(scoreValue).expand().padTop(-7).top();
        table.add(multiplierValue).expand().padTop(-7).top();
        table.add(bestValue).expand().padTop(-7).top();
        table.row();
        Table orbSphere = new Table();
        orbSphere.add(sphereOrb).padBottom(8);
        orbSphere.add(sphereValue);
        table.add(orbSphere).expandY().uniform().bottom().padBottom(50).padTop(-20);
        // An empty middle cell keeps the sphere and cube groups in the outer two columns.
        table.add().expandY().uniform().bottom().padBottom(50);
        Table orbCubes = new Table();
        
        orbCubes.add(cubeOrb).padBottom(8);
        orbCubes.add(cubeValue);
        table.add(orbCubes).expandY().uniform().bottom().padBottom(50).padTop(-20);
        table.row();
        // The divider spans all three columns, is inset 100 units on each side and is pulled 45
        // units up toward the orb row.
        table.add(divider).colspan(3).height(2).fillX().padLeft(100).padRight(100).padTop(-45);
        table.row();
        table.add(resumeButton).expand().bottom().size(Value.percentWidth(firstLayout ? 2.0f : 1.0f), Value.percentHeight(firstLayout ? 1.1f : 1));
        table.add(restartButton).expand().size(Value.percentWidth(firstLayout ? 2.0f : 1.0f), Value.percentHeight(firstLayout ? 1.1f : 1)).bottom();
        table.add(exitButton).expand().bottom().size(Value.percentWidth(firstLayout ? 2.0f : 1.0f), Value.percentHeight(firstLayout ? 1.1f : 1));
        table.row();
        table.add(resumeLabel).expand().top();
        table.add(restartLabel).expand().top();
        table.add(exitLabel).expand().top();
        table.row();
        table.add(settingsButton).expand().bottom().size(Value.percentWidth(firstLayout ? 2.0f : 1.0f), Value.percentHeight(firstLayout ? 1.1f : 1));
        table.add(soundButton).expand().bottom().size(Value.percentWidth(firstLayout ? 2.0f : 1.0f), Value.percentHeight(firstLayout ? 1.1f : 1));
        table.add(objectivesButton).expand().bottom().size(Value.percentWidth(firstLayout ? 2.0f : 1.0f), Value.percentHeight(firstLayout ? 1.1f : 1));
        table.row();
        table.add(settingsLabel).expand().top();
        table.add(soundLabel).expand().top();
        table.add(objectivesLabel).expand().top();
        
        // Cleared at the end, so every later call, including each one from toggleSound, uses the
        // 1.0 size factors.
        firstLayout = false;
    }
    
    public final void hide(boolean immediate) {
        // Touch goes off at once, and there is no fade, only a 0.3s slide up by 1.5 heights.
        setTouchable(Touchable.disabled);
        if (immediate) {
            setVisible(false);
            moveBy(0, getHeight()*1.5f);
            background.moveBy(0, getHeight()*1.5f);
        } else {
            // The run step comes after the move inside a sequence, so HideActorTask runs only once
            // the slide has finished.
            addAction(Actions.sequence(Actions.moveBy(0, getHeight()*1.5f, 0.3f, Interpolation.circleIn), Actions.run(new HideActorTask(this, game))));
            background.addAction(Actions.moveBy(0, getHeight()*1.5f, 0.3f, Interpolation.circleIn));
        }
    }
    
    /**
     * The parameter named game shadows the MenuHost field. Every stat label is refreshed from it
     * before the menu becomes visible.
     */
    public final void show(boolean immediate, RunSession game) {
        scoreValue.setText(game.uiState.tracker.getScoreText());
        // The best score comes from NetworkUtil rather than the session, and the multiplier is
        // read after progress is reloaded and shown in a form such as 3 X.
        bestValue.setText(""+NetworkUtil.getBestScore());
        game.levelScreen.game.progress.load();
        multiplierValue.setText(""+game.levelScreen.game.progress.getDisplayLevel() + " X");
        // The counts get a leading space, so a count of 5 shows as " 5" beside its icon.
        cubeValue.setText(" "+game.uiState.tracker.getCubeCount());
        sphereValue.setText(" "+game.uiState.tracker.getSphereCount());
        // This call only syncs the button and label with the saved setting without flipping it,
        // and it also rebuilds the layout.
        toggleSound();
        setVisible(true);
        setTouchable(Touchable.enabled);
        
        // There is no touch gating here, so the buttons respond as soon as the group is touchable,
        // even while it slides.
        addAction(Actions.moveBy(0, -getHeight()*1.5f, 0.3f, Interpolation.circleOut));
        background.addAction(Actions.moveBy(0, -getHeight()*1.5f, 0.3f, Interpolation.circleOut));
    }
    
    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        // The backdrop takes the menu's position as well as its size.
        background.setBounds(getX(), getY(), getWidth(), getHeight());
    }
}
