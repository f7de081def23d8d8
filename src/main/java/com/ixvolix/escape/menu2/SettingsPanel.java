/*
 * Settings menu that stacks sound, controls and back entries, each an icon above a text label,
 * over a shape-drawn backdrop. Callers attach click listeners per entry, and each listener goes on
 * both the icon and the label, so either one triggers it. show and hide slide and fade the group
 * and the backdrop by 1.5 times the height, keep an active flag for isAvailable, and switch touch
 * off so taps are blocked while the panel moves.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.ui.menu.MenuHost;

public final class SettingsPanel extends Group implements Availability {
    public ImageButton backButton;
    /**
     * Package-visible so SettingsBackdrop can return it as its renderer.
     */
    ShapeRenderer renderer;
    private ImageButton soundButton, controlsButton;
    private ShapeRectActor backdrop;
    private boolean active;
    private TextButton soundLabel, controlsLabel, backLabel;
    private MenuHost game;
    private Table layout;
    public SettingsPanel(final MenuHost game, TextureAtlas atlas, FontSet font, I18NBundle strings, ShapeRenderer renderer) {
        super();
        active = false;
        this.game = game;
        this.renderer = renderer;
        backdrop = new SettingsBackdrop(this, 187);
        backdrop.setPosition(0, 0);
        ButtonStyle style = new ButtonStyle();
        style.font = font;
        style.fontColor = new Color(Color.WHITE);
        soundLabel = new TextButton(strings.get("sound_settings"), style);
        soundLabel.getLabel().setTweenEnabled(true);
        controlsLabel = new TextButton(strings.get("controls_settings"), style);
        controlsLabel.getLabel().setTweenEnabled(true);
        backLabel = new TextButton(strings.get("back"), style);
        backLabel.getLabel().setTweenEnabled(true);
        // A new style object is made for each icon because each button keeps the style it is
        // given; editing one shared object would change the earlier buttons too.
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("ic_sound"));
        soundButton = new ImageButton(buttonStyle);
        buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("ic_controls"));
        controlsButton = new ImageButton(buttonStyle);
        buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("ic_back"));
        backButton = new ImageButton(buttonStyle);
        layout = new Table();
        layout.setFillParent(true);
        // Each icon cell expands and sits at the bottom while its label cell sits at the top, so
        // each icon stays next to its label with spare space between pairs.
        layout.add(soundButton).expand().bottom();
        layout.row();
        layout.add(soundLabel).expand().top();
        layout.row();
        layout.add(controlsButton).expand().bottom();
        layout.row();
        layout.add(controlsLabel).expand().top();
        layout.row();
        layout.add(backButton).expand().bottom();
        layout.row();
        layout.add(backLabel).expand().top();
        // The backdrop is added before the layout, so it is drawn underneath.
        addActor(backdrop);
        addActor(layout);
    }
    /**
     * Listeners accumulate; nothing removes earlier ones.
     */
    public final void addBackListener(ClickListener listener) {
        backButton.addListener(listener);
        backLabel.addListener(listener);
    }
    public final void show(boolean force) {
        active = true;
        setVisible(true);
        setTouchable(Touchable.enabled);
        // Back stays untouchable until the slide ends, so an early tap cannot close the panel
        // while it is still moving.
        backButton.setTouchable(Touchable.disabled);
        backLabel.setTouchable(Touchable.disabled);
        // The parallel step ends only when the longer 0.5 s fade is done, not the 0.3 s move;
        // after a further 0.03 s delay the back icon and label accept touch again.
        addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)), Actions.delay(0.03f), Actions.run(new EnableTouchTask(backButton)), Actions.run(new EnableTouchTask(backLabel))));
        backdrop.addAction(Actions.parallel(Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)));
    }
    /**
     * True from show until hide is called, not until the hide animation ends.
     */
    @Override
    public final boolean isAvailable() {
        return active;
    }
    public final void addControlsListener(ClickListener listener) {
        controlsButton.addListener(listener);
        controlsLabel.addListener(listener);
    }
    /**
     * Touch is switched off at once in both branches. With force the group and backdrop jump up by
     * 1.5 heights and hide immediately; otherwise they slide up over 0.3 s and fade over 0.5 s,
     * and HideActorTask runs after both.
     */
    public final void hide(boolean force) {
        active = false;
        setTouchable(Touchable.disabled);
        if (force) {
            setVisible(false);
            // For a height of 400 both move up by 600, undoing the offset that show applies.
            moveBy(0, getHeight() * 1.5f);
            backdrop.moveBy(0, getHeight() * 1.5f);
        }
        else {
            addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)), Actions.run(new HideActorTask(this, game))));
            backdrop.addAction(Actions.parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)));
        }
    }
    public final void addSoundListener(ClickListener listener) {
        soundButton.addListener(listener);
        soundLabel.addListener(listener);
    }
    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        // The backdrop is resized together with the group each time the group's size changes.
        backdrop.setBounds(getX(), getY(), getWidth(), getHeight());
    }
}
