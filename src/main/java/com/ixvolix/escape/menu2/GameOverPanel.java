/*
 * Builds the end-of-run overlay as two fill-parent tables: a black backdrop at 0.85 alpha, and a
 * column with a title, score, cube and sphere counts, an objective panel and a button row.
 * updateResult reloads the achievement manager and fills those widgets from an AchievementSnapshot
 * and a ScoreTracker, then rebuilds the buttons. When objectives were completed, animateObjective
 * queues ResultStepRunnable steps that read this panel's package-visible fields. slideIn and
 * slideOut shift the whole group sideways by its own width and share the hiding flag.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.data.ActorHelper;
import com.ixvolix.escape.achievement.AchievementManager;
import com.ixvolix.escape.achievement.AchievementSnapshot;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.entity.hazard.ScoreTracker;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.RendererActor;
import com.ixvolix.escape.actors.listeners.RunHud;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.TextButton;

public final class GameOverPanel extends Group {

    private RunHud screen;

    private TextureAtlas atlas;

    /**
     * updateResult clears the detail label's actions before replacing this, so steps from an
     * earlier sequence never read a newer snapshot.
     */
    AchievementSnapshot result;

    /**
     * ResultStepRunnable also reads this manager's text bundle and display level.
     */
    AchievementManager achievements;

    private RendererActor cubeIcon;
    private RendererActor sphereIcon;

    private TextButton titleLabel;
    private StyledLabel scoreLabel;
    private StyledLabel cubeCountLabel;
    private StyledLabel sphereCountLabel;
    /**
     * Package-visible so ResultStepRunnable can fade it out on the final step.
     */
    StyledLabel objectiveLabel;
    StyledLabel objectiveDetailLabel;
    private TextButton newObjectiveButton;
    private Table restartButton;
    public Table exitButton;
    private Table challengeButton;
    private Table content;
    private Table objectivePanel;
    private Table buttonRow;

    private I18NBundle bundle;
    /**
     * True from the start of an animated slideOut until the next slideIn, so repeated
     * slideOut(false) calls during the slide queue no extra moves.
     */
    private boolean hiding;

    public GameOverPanel(final RunHud screen) {
        this.screen = screen;

        bundle = screen.getStrings();
        atlas = screen.game.uiAtlas;

        achievements = screen.game.game.levelScreen.game.progress;

        cubeIcon = new RendererActor(atlas, 20f, screen.game.effectRenderer, MagicalKind.magical_cube);
        cubeIcon.setSize(50f, 50f);

        sphereIcon = new RendererActor(atlas, 30f, screen.game.effectRenderer, MagicalKind.magical_sphere);
        sphereIcon.setSize(50f, 45f);

        ButtonStyle titleStyle = new ButtonStyle();
        titleStyle.font = screen.fontLarge;
        titleStyle.fontColor = new Color(Color.WHITE);
        NinePatchDrawable upBg = new NinePatchDrawable(atlas.createPatch("bg_tab_indic"));
        Color upColor = new Color(1f, 1f, 1f, 0.5f);
        upBg.getPatch().setColor(upColor);
        titleStyle.up = upBg;

        titleLabel = new TextButton(bundle.get("game_over"), titleStyle);
        titleLabel.getLabel().setFontScale(1.2f);
        titleLabel.getLabel().setTweenEnabled(true);
        titleLabel.padTop(20).padBottom(20);

        LabelStyle labelStyle = new LabelStyle(screen.fontLarge, new Color(Color.WHITE));
        scoreLabel = new StyledLabel(bundle.get("score") + "  " + "23324", labelStyle);
        scoreLabel.setTweenEnabled(true);

        LabelStyle boxLabelStyle = new LabelStyle(screen.fontMedium, new Color(Color.WHITE));
        cubeCountLabel = new StyledLabel("29", boxLabelStyle);
        cubeCountLabel.setTweenEnabled(true);

        sphereCountLabel = new StyledLabel("67", boxLabelStyle);
        sphereCountLabel.setTweenEnabled(true);

        LabelStyle objectiveStyle = new LabelStyle(screen.fontLarge, new Color(Color.WHITE));
        objectiveLabel = new StyledLabel(bundle.get("obj_acomp"), objectiveStyle);
        objectiveLabel.setTweenEnabled(true);

        LabelStyle detailStyle = new LabelStyle(screen.fontMedium, new Color(Color.WHITE));
        objectiveDetailLabel = new StyledLabel("Collect 10 MAgical Cubes in a single run", detailStyle);
        objectiveDetailLabel.setTweenEnabled(true);
        objectiveDetailLabel.setWrap(true);
        objectiveDetailLabel.setAlignment(Align.center);

        ButtonStyle btnStyle = new ButtonStyle();
        btnStyle.font = screen.fontLarge;
        btnStyle.fontColor = new Color(Color.WHITE);
        btnStyle.up = new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent"));

        newObjectiveButton = new TextButton( bundle.get("new_obj_avail"), btnStyle);
        newObjectiveButton.getLabel().setTweenEnabled(true);
        newObjectiveButton.padTop(8).padBottom(8).padLeft(14).padRight(14);


        Image restartImg = new Image(new TextureRegionDrawable(atlas.findRegion("ic_restart")));
        LabelStyle btnLblStyle = new LabelStyle(screen.fontSmall, new Color(Color.WHITE));
        StyledLabel restartLabel = new StyledLabel(bundle.get("restart"), btnLblStyle);
        restartLabel.setTweenEnabled(true);

        // A Table defaults to childrenOnly, so enabling touch lets a press anywhere on the padded
        // background hit the table, not only the image or label.
        restartButton = new Table();
        restartButton.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
        restartButton.padTop(12).padBottom(12);
        restartButton.add(restartImg).size(40, 40);
        restartButton.add(restartLabel).padLeft(10);
        restartButton.setTouchable(Touchable.enabled);

        Image exitImg = new Image(new TextureRegionDrawable(atlas.findRegion("ic_exit")));
        StyledLabel exitLbl = new StyledLabel(bundle.get("exit"), btnLblStyle);
        exitLbl.setTweenEnabled(true);

        exitButton = new Table();
        exitButton.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
        exitButton.padTop(12).padBottom(12);
        exitButton.add(exitImg).size(40, 40);
        exitButton.add(exitLbl).padLeft(10);
        exitButton.setTouchable(Touchable.enabled);


        // Built like restart and exit, but updateButtons adds it only when there is no current
        // level and the game reports a connection.
        Image challengeImg = new Image(new TextureRegionDrawable(atlas.findRegion("kick")));
        StyledLabel challengeLbl = new StyledLabel(bundle.get("challenge"), btnLblStyle);
        challengeLbl.setTweenEnabled(true);

        challengeButton = new Table();
        challengeButton.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
        challengeButton.padTop(12).padBottom(12);
        challengeButton.add(challengeImg).size(40, 40);
        challengeButton.add(challengeLbl).padLeft(10);

        challengeButton.setTouchable(Touchable.enabled);


        // Fill-parent makes the column take the group's size on layout; the expand on the
        // objective panel gives it the height left over between the count row and the button row.
        content = new Table();
        content.setFillParent(true);

        content.add(titleLabel).expandX().fillX();
        content.row();
        content.add(scoreLabel).padTop(10).padBottom(10);

        Table cRow = new Table();
        cRow.pad(10);
        cRow.add(cubeIcon);
        cRow.add(cubeCountLabel).padLeft(15);
        Table sRow = new Table();
        sRow.pad(10);
        sRow.add(sphereIcon);
        sRow.add(sphereCountLabel).padLeft(15);
        Table labelBox = new Table();
        labelBox.add(cRow).expandX().fillX();
        labelBox.add(sRow).expandX().fillX();

        content.row();
        content.add(labelBox).expandX().fillX();

        objectivePanel = new Table();
        objectivePanel.add(objectiveLabel);
        objectivePanel.row();
        objectivePanel.add(objectiveDetailLabel).padLeft(15).padRight(15).padTop(15).padBottom(15);
        objectivePanel.row();
        objectivePanel.add(newObjectiveButton).padTop(15);

        content.row();
        content.add(objectivePanel).expand();

        buttonRow = new Table();
        buttonRow.padTop(5).padBottom(20);
        // Filled here from the screen's state at construction and filled again at the end of every
        // updateResult.
        updateButtons();

        content.row();
        content.add(buttonRow).expandX().fillX();

        // Added before content so the darkened backdrop is drawn underneath the labels and
        // buttons.
        Table backgroundTable = new Table();
        Image background = new Image(new NinePatchDrawable(atlas.createPatch("bg_black")));
        background.setColor(1f, 1f, 1f, 0.85f);
        backgroundTable.add(background).expand().fill();
        backgroundTable.setFillParent(true);

        addActor(backgroundTable);
        addActor(content);
    }

    private void updateButtons() {
        // Clearing first keeps repeated calls from appending duplicate buttons. Cases are tried in
        // order: with no level and a connection, the row gets restart, exit and challenge; with no
        // level, restart and exit; with a level not unplayed, restart and exit; an unplayed level
        // leaves the row empty.
        buttonRow.clearChildren();
        if ( screen.getCurrentLevel()==null && screen.getSettings().getGame().isConnected() ) {
            buttonRow.add(restartButton).expandX().fillX().padLeft(14);
            buttonRow.add(exitButton).padLeft(14).padRight(14).expandX().fillX();
            buttonRow.add(challengeButton).expandX().fillX().padRight(14);
        } else if ( screen.getCurrentLevel()==null ) {
            buttonRow.add(restartButton).expandX().fillX().padLeft(14);
            buttonRow.add(exitButton).padLeft(14).padRight(14).expandX().fillX();
        } else if ( !screen.getCurrentLevel().outcome.equals(Outcome.unplayed) ) {
            buttonRow.add(restartButton).expandX().fillX().padLeft(14);
            buttonRow.add(exitButton).padLeft(14).padRight(14).expandX().fillX();
        }
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
    }

    /**
     * clearListeners drops every listener on the table, so each call replaces the previous handler
     * rather than adding a second one; the other three setters work the same way.
     */
    public final void setRestartListener(ClickListener listener) {
        restartButton.clearListeners();
        this.restartButton.addListener(listener);
    }

    public final void updateResult(AchievementSnapshot result, ScoreTracker tracker) {
        // Removes blinks and any objective sequence left from a previous call, and forces both
        // objective labels back to full alpha, since that sequence may have stopped with them
        // faded out.
        newObjectiveButton.clearActions();
        scoreLabel.clearActions();
        objectiveDetailLabel.clearActions();
        objectiveDetailLabel.getColor().a = 1f;
        objectiveLabel.clearActions();
        objectiveLabel.getColor().a = 1f;

        this.result = result;

        // Reloaded before isComplete and getDisplayLevel are read below.
        achievements.load();

        String highScore = "";
        // When the snapshot is marked shown, the score line gains the new-best text and blinks
        // further down.
        if ( result.shown ) {
            highScore = "  " + achievements.getText().getBundle().get("new_best_score");
        }

        scoreLabel.setText(achievements.getText().getBundle().get("score") + "  "+tracker.getScore() + highScore);
        cubeCountLabel.setText(tracker.getCubeCount() + "");
        sphereCountLabel.setText(tracker.getSphereCount() + "");

        if ( result.shown ) {
            ActorHelper.blinkActor(scoreLabel, 0f, false);
        }

        // The objective text is empty when everything is complete, animated when the snapshot
        // lists any completed objectives, and otherwise a no-objective line followed by the
        // multiplier. For example, display level 3 gives the score_mult text followed by " : 3 X".
        if ( achievements.isComplete() ) {
            objectiveLabel.setText("");
            objectiveDetailLabel.setText("");
        } else if (result.achievements.size > 0) {
            animateObjective();
        } else {
            objectiveLabel.setText(bundle.get("no_obj_comp"));
            objectiveDetailLabel.setText(bundle.get("score_mult") + " : " + achievements.getDisplayLevel()+" X");
            objectiveDetailLabel.getStyle().color = new Color(Color.WHITE);
        }

        // Caption order: the all-complete text first; otherwise a dirty snapshot blinks the button
        // and announces a new objective; otherwise it offers to view the current one.
        if ( achievements.isComplete() ) {
            newObjectiveButton.getLabel().setText(bundle.get("a_obj_c"));
        } else if ( result.dirty ) {
            ActorHelper.blinkActor(newObjectiveButton, 0f, false);
            newObjectiveButton.getLabel().setText(bundle.get("new_obj_avail"));
        } else {
            newObjectiveButton.getLabel().setText(bundle.get("view_current_obj"));
        }

        // Rebuilt last because the screen's current level may have changed since construction.
        updateButtons();

    }

    /** Shows each completed objective in turn, then the score multiplier. */
    private void animateObjective() {

        objectiveDetailLabel.clearActions();
        // Makes one sequence per completed objective plus a final one for the multiplier, played
        // back to back. Each sets its text through ResultStepRunnable, fades in over 0.2 s and
        // holds for 2 s. Only the first starts at alpha 0 after 1.5 s. Only the last ends with a 1
        // s delay instead of fading out, so the multiplier stays visible and later texts are
        // swapped while the label is invisible. With two objectives, steps take 3.9, 2.45 and 3.25
        // s, 9.6 s in all.
        SequenceAction[] steps = new SequenceAction[result.achievements.size+1];
        for (int i=0; i<steps.length; i++) {
            steps[i] = Actions.sequence(Actions.run(new ResultStepRunnable(this, i)),
                    i==0 ? Actions.alpha(0f) : Actions.delay(0.025f),
                    Actions.delay( i==0 ? 1.5f : 0.025f),
                    Actions.fadeIn(0.2f),
                    Actions.delay(2.0f),
                    i==result.achievements.size? Actions.delay(1.0f) : Actions.fadeOut(0.2f) );
        }

        objectiveDetailLabel.addAction(Actions.sequence(steps));
    }

    /**
     * Acts only while hidden: it resets hiding and slides the group right by its width over 0.25
     * s, reversing the leftward shift that slideOut makes.
     */
    public final void slideIn(boolean animate) {
        if ( !isVisible() ) {
            hiding = false;
            this.setVisible(true);
            this.addAction(Actions.moveBy(getWidth(), 0f, 0.25f, Interpolation.circleOut));
        }
    }

    public final void setExitListener(ClickListener listener) {
        this.exitButton.clearListeners();
        this.exitButton.addListener(listener);
    }

    public final void setChallengeListener(ClickListener listener) {
        this.challengeButton.clearListeners();
        this.challengeButton.addListener(listener);
    }

    public final void setNewObjectiveListener(ClickListener listener) {
        this.newObjectiveButton.clearListeners();
        this.newObjectiveButton.addListener(listener);
    }

    /**
     * With hide set, the group shifts left by its width with no animation and is hidden at once.
     * Otherwise, unless a slide is already running, it slides left over 0.25 s and then runs a
     * HideActorTask with the menu screen.
     */
    public final void slideOut(boolean hide) {
        if ( isVisible() ) {
            if ( hide ) {
                this.addAction( Actions.moveBy(-getWidth(), 0f));
                this.setVisible(false);
            } else if (!hiding) {
                hiding = true;
                this.addAction(Actions.sequence(Actions.moveBy(-getWidth(), 0f, 0.25f, Interpolation.circleIn),
                        Actions.run(new HideActorTask(this, screen.menuScreen))));
            }
        }
    }

}
