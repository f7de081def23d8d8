package com.ixvolix.escape.actors.listeners;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ixvolix.escape.IntroSlides;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.effects.transition.FadeTransition;
import com.ixvolix.escape.effects.transition.FadeType;
import com.ixvolix.escape.effects.transition.Transition;
import com.ixvolix.escape.effects.transition.TransitionListener;
import com.ixvolix.escape.achievement.AchievementSnapshot;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.entity.hazard.ScoreTracker;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.actors.ThreeTwoOneActor;
import com.ixvolix.escape.menu2.ChallengeBanner;
import com.ixvolix.escape.menu2.ConfirmDialog;
import com.ixvolix.escape.menu2.ControlPanel;
import com.ixvolix.escape.menu2.GameOverPanel;
import com.ixvolix.escape.menu2.HelpPanel;
import com.ixvolix.escape.menu2.GameHud;
import com.ixvolix.escape.menu2.MessageDialog;
import com.ixvolix.escape.menu2.NewBestScoreBanner;
import com.ixvolix.escape.menu2.OpponentPanel;
import com.ixvolix.escape.menu2.PageStack;
import com.ixvolix.escape.menu2.PauseMenu;
import com.ixvolix.escape.menu2.ResultPanel;
import com.ixvolix.escape.menu2.ResultPanel2;
import com.ixvolix.escape.menu2.SettingsPanel;
import com.ixvolix.escape.menu2.SoundSettingsPanel;
import com.ixvolix.escape.menu2.TutorialGroup;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.ui.menu.ChallengeScreen;
import com.ixvolix.escape.ui.menu.FadeGroup;

/** Holds the stage with all in-game menu elements. */
public final class RunHud implements Disposable, TransitionListener {

    ChallengeScreen levelPanel;
    HelpPanel finalPanel;
    public GameOverPanel gameOverPanel;
    public ResultPanel2 resultPanel2;
    public OpponentPanel opponentPanel;
    public GameHud hudPanel;
    /**
     * Created at field initialization, so it exists before initUi hands it to the panels built
     * there.
     */
    public com.ixvolix.escape.ui.menu.MenuHost menuScreen = new OverlayCallback(this);
    Stage stage;

    /** Stack of panels */
    PageStack pageStack;

    /** Panels */
    PauseMenu pauseMenu;
    ControlPanel controlPanel;
    SettingsPanel settingsPanel;
    SoundSettingsPanel soundSettingsPanel;
    ConfirmDialog confirmDialog;
    ConfirmDialog secondaryDialog;

    /** Other UI elements */
    public ThreeTwoOneActor threeTwoOne;
    /** Current tutorial group */
    public TutorialGroup tutorial;
    ResultPanel resultPanel;
    private NewBestScoreBanner fadePanel;
    private MessageDialog[] messageDialogs;

    private ShaderProgram fillShader;
    public ChallengeBanner challengeBanner;
    private FadeGroup fadeGroup;

    /**
     * Cleared by tryClick, StartClickListener and ReplayClickListener; while false,
     * isAnyPanelTouched reports true and those two listeners ignore clicks.
     */
    boolean canTouch = true;
    ToggleCallback screenListener;
    public com.ixvolix.escape.effects.WorldView game;
    /**
     * True from the start of a run, or of the first-run intro, until the countdown that follows
     * has ended.
     */
    public boolean previewActive = false;

    /**
     * V range of the "coin" atlas region, read in initUi; render maps the stamina into this
     * range for the shader cap.
     */
    private float capStart = 0f;
    private float capEnd = 1f;
    public FontSet fontLarge, fontSmall, fontMedium, fontMario;

    private float capValue;

    Color overlayColor = new Color();

    GameState previousState = null;
    /**
     * Cleared by delayedCallback once the first intro message body has faded in.
     */
    boolean transitionBusy = false;

    /**
     * At most one delayed call is pending; scheduleDelayedCall cancels the previous one before
     * replacing it.
     */
    private TweenEndCallback delayedCall;
    Runnable delayedCallback = new ClearLockRunnable(this);

    /** Visit listener of the result panel */
    private BaseButtonListener continueListener = new ToggleOptionsListener(this);

    private Runnable startListener = new FadeInRunnable(this);

    private BaseButtonListener replayListener = new LevelSelectClickListener(this);

    /*
     * =========================== Menu Click Listener ===============================
     */
    private BaseButtonListener confirmRestartListener = new ConfirmRestartListener(this);

    private BaseButtonListener confirmExitListener = new ConfirmExitListener(this);

    private BaseButtonListener restartListener = new NextLevelClickListener(this);

    BaseButtonListener exitListener = new ResumeClickListener(this);

    /** Listener of the tutorial group */
    Callback hudListener = new RoomFinishedListener(this);

    /** Leave the game over panels for the level menu */
    private BaseButtonListener hideBottomListener = new ExitClickListener(this);

    /** Close the opponent panel */
    private BaseButtonListener startPanelListener = new PanelCloseClickListener(this);

    /** Hide the bottom panels */
    private BaseButtonListener pauseListener = new HideBottomPanelClickListener(this);

    /** Finish the level from the bottom panels */
    private BaseButtonListener resumeListener = new ContinueClickListener2(this);

    /** Show the result panel from the game over panel */
    private BaseButtonListener restartTapListener = new MenuClickListener2(this);

    /** Start the countdown from the result panel */
    BaseButtonListener levelListener = new StartClickListener(this);

    /** Return from the result panel to the pause menu */
    private BaseButtonListener quitListener = new ReplayClickListener(this);

    public RunHud(final com.ixvolix.escape.effects.WorldView effect, float w, float h) {
        this.game = effect;
        // The viewport is 1280 units wide with the caller's height, and StretchViewport stretches
        // it to fill the screen.
        this.stage = new OverlayStage(this, new StretchViewport(1280, h), this.game.batch);
        fontLarge = this.game.game.levelScreen.game.levelManager.assets.get("36fonts/rambla_italic.ttf",
                FontSet.class);
        fontSmall = this.game.game.levelScreen.game.levelManager.assets.get("24fonts/roboto_light_italic.ttf",
                FontSet.class);
        // Fonts are fetched with AssetManager.get, which throws if the font has not finished
        // loading, so all four must be loaded before construction.
        fontMedium = this.game.game.levelScreen.game.levelManager.assets.get("34fonts/roboto_light_italic.ttf",
                FontSet.class);
        fontMario = this.game.game.levelScreen.game.levelManager.assets.get("25fonts/mario.ttf", FontSet.class);
    }

    /**
     * Fires every ClickListener on actor2 as if tapped, with a null event at (0, 0), but only when
     * actor is touchable and visible. Listeners reached this way must cope with a null event.
     */
    private boolean tryClick(Actor actor, Actor actor2) {
        boolean result = false;

        if (actor.isTouchable() && actor.isVisible()) {
            Array<EventListener> array = actor2.getListeners();
            for (int i = 0; i < array.size; i++) {
                if (array.get(i) instanceof ClickListener) {
                    ((ClickListener) array.get(i)).clicked(null, 0, 0);
                }
            }
            // Any synthetic click locks further touches until canTouch is set back to true.
            canTouch = false;
            result = true;
        }

        return result;
    }

    /** Clear a decided challenge and fade out to restart the level */
    final void restartLevel(boolean fromConfirmDialog) {
        // Only a decided challenge, won or lost, is dropped; an undecided one stays as the current
        // run.
        if (getCurrentLevel() != null
                && (getCurrentLevel().outcome.equals(Outcome.won) || getCurrentLevel().outcome
                        .equals(Outcome.lost))) {
            game.game.levelScreen.level = null;
        }
        getSettings().onMenu();
        // true means the restart came from the confirm dialog, which also fades the game music out;
        // false comes from the bottom panels.
        if (fromConfirmDialog) {
            confirmDialog.hide(false);
            game.game.fadeOutGameMusic();
        } else {
            gameOverPanel.slideOut(false);
        }
        // start another dialog fade transition
        FadeTransition fade = new FadeTransition(0,
                game.game.levelScreen.game.screenManager, FadeType.fade_out, this, 1, 0, 0.2f);
        // Type 0 is matched in onFinished, which calls the level screen's restart once the fade
        // ends.
        game.game.levelScreen.game.screenManager.setTransition(fade);
        game.game.levelScreen.game.screenManager.start();
    }

    /**
     * Bottom panels take the stage height minus the ratio share, plus 4 units: a 720-high stage
     * with ratio 0.25 gives 720 + 4 - 180 = 544.
     */
    final void resizeBottomPanels(boolean remodal) {
        // compute height for bottom panels
        gameOverPanel.setHeight(stage.getHeight() + 4
                - stage.getHeight() * getSettings().getState().getProgress());
        // The game over panel slides in here, so every caller also brings it onto the screen.
        gameOverPanel.slideIn(false);
        resultPanel2.setHeight(stage.getHeight() + 4
                - stage.getHeight() * getSettings().getState().getProgress());
        resultPanel2.refresh(false, remodal);
    }

    final void restartGame() {
        game.restart();
    }

    /** Return from the control panel to the settings panel */
    final void closeControlPanel() {
        settingsPanel.show(false);
        resetAds();
        controlPanel.hide(false);
    }

    /** Click sound of every HUD button */
    final void playClickSound() {
        game.game.playButtonPress();
    }

    final void resetAds() {
        this.game.game.warmUp();
    }

    /** Initialize all non-modal UI elements */
    @SuppressWarnings("static-access")
    public final void initUi() {
        // initiate fill shader
        fillShader = new ShaderProgram(Gdx.files.internal("shaders/pass.vsh"),
                Gdx.files.internal("shaders/refill.fragment"));
        // A failed compile is only logged; the program is still handed to the warp meter and used
        // by render.
        if (fillShader.isCompiled() == false) {
            Log2.log("FILL Shader Log", fillShader.getLog());
        }
        // initiate page stack
        pageStack = new ShapeRendererSupplier(this, 102);
        pageStack.setPosition(0, 0);
        pageStack.setSize(stage.getWidth(), stage.getHeight());
        pageStack.fitOverlay();
        pageStack.setHeaderSize(55);
        stage.addActor(pageStack);
        // Must follow creating pageStack, which hidePreview reads; it only fades the stack out if
        // it is visible.
        hidePreview();
        // initiate preview messages
        messageDialogs = new MessageDialog[IntroSlides.introPages.length];
        // One dialog per intro page; showPreview reads index 0, so at least one page must exist.
        for (int i = 0; i < messageDialogs.length; i++) {
            messageDialogs[i] = new MessageDialog(this.game.lookupText(IntroSlides.introPages[i]), this.game
                    .lookupText("next").toUpperCase(), fontLarge, new Vector2(0, 0), new Vector2(
                    stage.getWidth(), stage.getHeight()));
            messageDialogs[i].bodyLabel.addAction(alpha(0f));
            // Acting once applies the zero alpha at once, so the body text starts invisible until
            // showPreview fades it in.
            messageDialogs[i].bodyLabel.act(0.01f);
            messageDialogs[i].setBodyClickListener(new DialogDismissClickListener(this, (byte) 0));
        }
        // initiate 3-2-1 actor
        threeTwoOne = new ThreeTwoOneActor(menuScreen, this.game.uiAtlas, this.game.effectRenderer);
        threeTwoOne.setListener(new ContinueListener(this));
        threeTwoOne.setPosition(stage.getWidth() * 0.5f, stage.getHeight() * 0.5f);
        stage.addActor(threeTwoOne);
        threeTwoOne.hide(true);

        // initiate hud panel
        hudPanel = new GameHud(this, this.game.game.levelScreen.level);
        hudPanel.warpMeter.foreground.setShader(fillShader);
        TextureRegion coinRegion = this.game.uiAtlas.findRegion("coin");
        // V and V2 bound the coin region on the atlas texture; render interpolates t_cap between
        // them.
        capStart = coinRegion.getV();
        capEnd = coinRegion.getV2();
        hudPanel.setBounds(0, 0, stage.getWidth(), stage.getHeight());
        hudPanel.setPauseListener(new PauseGameListener(this));
        new ResumeGameListener(this);
        hudPanel.preload();
        stage.addActor(hudPanel);
        hudPanel.hide(true);
        // initiate pause panel
        pauseMenu = new PauseMenu(menuScreen, this.game.uiAtlas, this.game.effectRenderer, fontLarge, fontSmall,
                this.game.game.levelScreen.game.strings, this.game.shapeRenderer,
                this.game.game.levelScreen.game.settings);
        // Centered horizontally with 15% margins; vertically 15% below and 20% above.
        pauseMenu.setBounds(stage.getWidth() * 0.15f, stage.getHeight() * 0.15f, stage.getWidth() * 0.7f,
                stage.getHeight() * 0.65f);
        stage.addActor(pauseMenu);
        pauseMenu.hide(true);
        pauseMenu.resumeButton.addListener(new ResumeButtonListener(this));
        pauseMenu.settingsButton.addListener(new SettingsButtonListener(this));
        pauseMenu.objectivesButton.addListener(new ObjectivesButtonListener(this));
        pauseMenu.restartButton.addListener(new RestartButtonListener(this));
        pauseMenu.exitButton.addListener(new ExitButtonListener(this));
        // initiate settings panel
        settingsPanel = new SettingsPanel(menuScreen, this.game.uiAtlas, fontLarge,
                this.game.game.levelScreen.game.strings, this.game.shapeRenderer);
        // Half the width starting at a quarter, so the panel is centered; the sound settings panel
        // uses the same bounds.
        settingsPanel.setBounds(stage.getWidth() * 0.25f, stage.getHeight() * 0.15f,
                stage.getWidth() * 0.5f, stage.getHeight() * 0.65f);
        stage.addActor(settingsPanel);
        settingsPanel.hide(true);
        settingsPanel.addBackListener(new SettingsBackListener(this));
        settingsPanel.addSoundListener(new SoundSettingsButtonListener(this));
        settingsPanel.addControlsListener(new ControlsButtonListener(this));
        // initiate sound settings panel
        soundSettingsPanel = new SoundSettingsPanel(menuScreen, this.game.uiAtlas, fontLarge, fontSmall,
                this.game.game.levelScreen.game.strings, this.game.shapeRenderer,
                this.game.game.levelScreen.game.settings, this.game.game.soundPlayer, false);
        soundSettingsPanel.setBounds(stage.getWidth() * 0.25f, stage.getHeight() * 0.15f,
                stage.getWidth() * 0.5f, stage.getHeight() * 0.65f);
        stage.addActor(soundSettingsPanel);
        soundSettingsPanel.hide(true);
        soundSettingsPanel.addBackListener(new ConditionalDismissListener(this));
        // initiate control panel
        controlPanel = new ControlPanel(menuScreen, this.game.uiAtlas, fontLarge,
                this.game.game.levelScreen.game.strings, this.game.game.levelScreen.game.analytics);
        controlPanel.setBounds(0, 0, stage.getWidth(), stage.getHeight());
        stage.addActor(controlPanel);
        controlPanel.hide(true);
        controlPanel.setConfirmListener(new RetryListener(this));
        controlPanel.setCancelListener(new ReplayListener(this));
        // initialize tutorial group
        tutorial = new TutorialGroup(menuScreen, this.game.uiAtlas, fontLarge,
                this.game.game.levelScreen.game.strings, this.game.game.levelScreen.game.analytics);
        tutorial.setBounds(0, 0, stage.getWidth(), stage.getHeight());
        tutorial.setListener(hudListener);
        stage.addActor(tutorial);
        tutorial.dismiss(true);
        // initiate result panel
        resultPanel = new ResultPanel(menuScreen, this.game.shapeRenderer, this.game.uiAtlas, fontLarge,
                fontMedium, this.game.game.levelScreen.game.progress);
        resultPanel.setBounds(0, 0, stage.getWidth(), stage.getHeight());
        resultPanel.setVisitListener(continueListener);
        stage.addActor(resultPanel);
        resultPanel.hide(true);
        // initiate confirm dialog
        confirmDialog = new ConfirmDialog(menuScreen, this.game.game.levelScreen.game.strings,
                "are_you_sure", "yes", "no", this.game.shapeRenderer, fontLarge);
        confirmDialog.setSize(stage.getWidth() * 0.6f, stage.getHeight() * 0.3f);
        confirmDialog.setPosition(stage.getWidth() * 0.5f, stage.getHeight() * 0.5f, Align.center);
        stage.addActor(confirmDialog);
        confirmDialog.hide(true);
        // Only the negative listener is fixed; the positive one is set each time the dialog opens,
        // by openRestartDialog or openExitDialog.
        confirmDialog.setNegativeListener(new BackListener(this));
        // initiate fade panel
        fadePanel = new NewBestScoreBanner(this.game.game.levelScreen.game.strings, fontLarge);
        fadePanel.setBounds(0, 0, stage.getWidth(), stage.getHeight());
        stage.addActor(fadePanel);
        fadePanel.hide(true);
        // initiate final screen
        finalPanel = new HelpPanel(menuScreen, this.game.shapeRenderer,
                this.game.game.levelScreen.game.strings, this.game.uiAtlas, this.game.buildingsAtlas,
                this.game.effectRenderer, fontLarge, fontMedium);
        finalPanel.setSize(stage.getWidth(), stage.getHeight());
        finalPanel.setBackListener(replayListener);
        stage.addActor(finalPanel);
        finalPanel.hide(true);
        // initiate challenge banner
        challengeBanner = new ChallengeBanner(this);
        challengeBanner.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(challengeBanner);
        challengeBanner.setOnHidden(startListener);
        challengeBanner.hide(true);
        // initiate game over panel
        gameOverPanel = new GameOverPanel(this);
        stage.addActor(gameOverPanel);
        // The two bottom panels split the width with a 40-unit gap: on a 1280 stage each is 620
        // wide and resultPanel2 starts at 660.
        gameOverPanel.setWidth(stage.getWidth() * 0.5f - 20);
        gameOverPanel.setPosition(0, 0);
        gameOverPanel.setRestartListener(hideBottomListener);
        gameOverPanel.setExitListener(resumeListener);
        gameOverPanel.setNewObjectiveListener(restartTapListener);
        gameOverPanel.setChallengeListener(pauseListener);
        gameOverPanel.slideOut(true);
        // initiate result panel 2
        resultPanel2 = new ResultPanel2(this);
        stage.addActor(resultPanel2);
        resultPanel2.setWidth(stage.getWidth() * 0.5f - 20);
        resultPanel2.setPosition(stage.getWidth() - resultPanel2.getWidth(), 0);
        resultPanel2.hide(true);
        resultPanel2.setBackListener(hideBottomListener);
        resultPanel2.setNextListener(resumeListener);
        // initialize opponent panel
        opponentPanel = new OpponentPanel(this);
        stage.addActor(opponentPanel);
        opponentPanel.setWidth(stage.getWidth() * 0.75f);
        opponentPanel.setHeight(stage.getHeight() + 4 - stage.getHeight()
                * getSettings().getState().getProgress());
        // A 0.125 margin on each side centers the 0.75-wide panel: 960 wide at x 160 on a 1280
        // stage.
        opponentPanel.setPosition(stage.getWidth() * 0.125f, 0);
        opponentPanel.setExitListener(startPanelListener);
        opponentPanel.hide(true);
        // initialize challenge screen
        levelPanel = new ChallengeScreen(menuScreen, this.game.uiAtlas, getSettings(), getGameConfig(),
                getStrings(), this.game.effectRenderer, fontLarge, fontMedium, true);
        // Same height rule as resizeBottomPanels, but set only here and not recomputed there.
        levelPanel.setSize(stage.getWidth(), stage.getHeight() + 4
                - stage.getHeight() * getSettings().getState().getProgress());
        levelPanel.setPosition(0, 0);
        levelPanel.setChallengedListener(new ShowResultsListener(this));
        stage.addActor(levelPanel);
        levelPanel.hide(true);
        // initialize fade group
        fadeGroup = new FadeGroup(this.game.uiAtlas, this.game.effectRenderer);
        fadeGroup.setSize(stage.getWidth(), stage.getHeight());
        fadeGroup.setPosition(0, 0);
        fadeGroup.hide(true);
        // Added last, so it draws above every actor added before it.
        stage.addActor(fadeGroup);
    }

    /**
     * Requires initUi to have run, since fillShader and hudPanel are created there. Tweens advance
     * before stage.act so actors see this frame's values.
     */
    public final void render(float delta) {
        // update tweens
        game.game.uiTweens.update(delta);
        // update shape renderer projection
        game.shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
        // update shader
        fillShader.begin();
        // Stamina 0 gives capEnd and full stamina (4) gives capStart, e.g. 0.6 and 0.2 for a
        // region spanning V 0.2 to 0.6.
        capValue = capEnd
                - game.game.uiState.energy.value / 4 * (capEnd - capStart);
        // setUniformf needs the program bound, hence the begin and end around it.
        fillShader.setUniformf("t_cap", capValue);
        fillShader.end();
        // update hud
        hudPanel.update(game.game);
        // update stage
        stage.act(delta);
        stage.draw();
    }

    /**
     * The transition type tells which caller started the fade: 0 from restartLevel, 1 from
     * exitToMenu, 2 from fadeOutAndExit.
     */
    @Override
    public final void onFinished(Transition transition) {
        // faded out from exitToMenu
        if (transition.getType() == 1) {
            game.game.levelScreen.game.showGameScreen("");
        }

        // faded out from fadeOutAndExit
        else if (transition.getType() == 2) {
            game.game.levelScreen.game.showGameScreen("{push_type:type_fb_connect}");
        } else if (transition.getType() == 0) {
            game.game.levelScreen.restart();
        }

    }

    public final void setScreenListener(ToggleCallback listener) {
        this.screenListener = listener;
    }

    /** Shows the intro messages on top of the game */
    public final void showPreview(boolean skipAnimation) {
        previewActive = true;
        // Only fades in when hidden, so calling again while shown restarts the pages without a
        // second fade.
        if (!pageStack.isVisible()) {
            pageStack.addAction(fadeIn(0.3f));
            pageStack.setVisible(true);
        }
        pageStack.reset();
        pageStack.addPages(messageDialogs);
        // The title starts animating after 2 s; the body's delay is measured from the same start.
        messageDialogs[0].titleLabel.startTween(game.game.uiTweens, 2f);
        float delay = 2f + messageDialogs[0].titleLabel.getTextWidth();
        // The body fades in 0.1 s before the title ends: a 1.5 s title gives delay 3.5, so the
        // body waits 3.4 s, fades over 0.25 s, then clears transitionBusy.
        messageDialogs[0].bodyLabel.addAction(sequence(alpha(0), delay(delay - 0.1f), fadeIn(0.25f),
                run(delayedCallback)));
        pageStack.showPage(0);
    }

    /** Fade out the hud */
    public final void hideHud() {
        fadeGroup.show(false);
    }

    public final void scheduleDelayedCall(float delay) {
        // Cancelling first means a rescheduled call replaces the old one instead of both firing.
        if (delayedCall != null) {
            delayedCall.cancel();
        }
        delayedCall = new TweenEndCallback(this, (byte) 0);
        Tween.call(delayedCall).delay(delay).start(game.game.uiTweens);
    }

    /** Hide the open panels and fade out to finish the level */
    protected final void exitToMenu(boolean toSureDialog) {
        // reset view in settings
        getSettings().onMenu();
        // hide menu screen elements
        if (toSureDialog) {
            confirmDialog.hide(false);
        } else {
            gameOverPanel.slideOut(false);
            resultPanel2.hide(false);
        }
        // start another dialog fade transition
        FadeTransition fade = new FadeTransition(1,
                game.game.levelScreen.game.screenManager, FadeType.fade_out, this, 1, 0, 0.2f);
        // Type 1 makes onFinished post an empty message once the fade ends.
        game.game.levelScreen.game.screenManager.setTransition(fade);
        game.game.levelScreen.game.screenManager.start();
    }

    /** Fade in the hud */
    public final void showHud() {
        fadeGroup.hide(false);
    }

    /** Show the fade panel */
    public final void showWinEffect(boolean showStatus) {
        fadePanel.show(false, true, 3f, game.game.uiTweens);
    }

    /**
     * Does nothing when the page stack is already hidden; otherwise it fades out over 0.3 s before
     * HideOverlayRunnable runs.
     */
    public final void hidePreview() {
        if (pageStack.isVisible()) {
            pageStack.addAction(sequence(fadeOut(0.3f), run(new HideOverlayRunnable(this, (byte) 0))));
        }
    }

    /**
     * Requires initUi to have run; fillShader and finalPanel are only created there and are
     * disposed separately from the stage.
     */
    @Override
    public final void dispose() {
        stage.dispose();
        fillShader.dispose();
        finalPanel.dispose();
    }

    /** Hide the bottom panels */
    public final void hideBottomPanels() {
        // hide on-screen panels
        gameOverPanel.slideOut(false);
        resultPanel2.hide(false);
        // Hiding the bottom panels shows the opponent panel in their place.
        opponentPanel.show(false);
    }

    /** Score the current challenge and show the game over panel when the level is complete */
    public final void onLevelComplete() {
        // A visible game over panel means this level was already scored, so repeated calls do
        // nothing until it slides out.
        if (!gameOverPanel.isVisible()) {
            getSettings().onRetry();
            ScoreTracker tracker = game.game.uiState.tracker;
            // deal with challenges here
            RunRecord currentRun = getCurrentLevel();
            // apply new record if challenged and won
            if (currentRun != null) {
                // apply win condition to each challenge
                switch (currentRun.scoreType) {
                    case high_score:
                        // The target is met when the tracked value reaches currentRun.score:
                        // target 500 with score 500 gives 0 and a win. A run that falls short
                        // keeps its previous outcome.
                        if (currentRun.score - tracker.getScore() <= 0L) {
                            currentRun.outcome = Outcome.won;
                        }
                        break;
                    case run_score:
                        if (currentRun.score - tracker.getScore() <= 0L) {
                            currentRun.outcome = Outcome.won;
                        }
                        break;
                    case run_cubes:
                        if (currentRun.score - tracker.getCubeCount() <= 0L) {
                            currentRun.outcome = Outcome.won;
                        }
                        break;
                    case run_sphere:
                        if (currentRun.score - tracker.getSphereCount() <= 0L) {
                            currentRun.outcome = Outcome.won;
                        }
                        break;
                    default:
                        // Any other score type is judged by the plain score.
                        if (currentRun.score - tracker.getScore() <= 0L) {
                            currentRun.outcome = Outcome.won;
                        }
                        break;
                }
                // let the handler make sense of the result
                if (currentRun.outcome.equals(Outcome.won)) {
                    // A win is submitted through both submit overloads.
                    getSettings().getState().submitRun(currentRun, null);
                    getSettings().getState().shareRunScreen(getStrings(), currentRun, null);
                }
                // out of lives, submit the challenge
                else if (currentRun.lives == 0) {
                    // With no lives left, a run that is not won is submitted once, through the
                    // overload taking the strings.
                    getSettings().getState().shareRunScreen(getStrings(), currentRun, null);
                }
            }
            // Built after the outcome is decided, from the same score tracker.
            AchievementSnapshot snapshot = game.game.musicController.updateAchievements(
                    game.game.uiState.tracker, game.game.levelScreen.game.progress);
            gameOverPanel.updateResult(snapshot, tracker);
            hudPanel.hide(false);
            // Besides sizing both bottom panels, this slides the game over panel in.
            resizeBottomPanels(true);
            getSettings().setLoading(false);
        }
    }

    /** Hide the confirm dialog and show the pause menu */
    protected final void closeConfirmDialog() {
        confirmDialog.hide(false);
        pauseMenu.show(false, game.game);
    }

    /** Hide the settings panel and show the sound settings panel */
    protected final void showSoundSettings() {
        settingsPanel.hide(false);
        soundSettingsPanel.show(false);
        resetAds();
    }

    /** Hide the settings panel and show the control panel */
    protected final void showControlPanel() {
        settingsPanel.hide(false);
        controlPanel.show(false);
        resetAds();
    }

    /** Hide the pause menu and start the 3-2-1 countdown */
    public final void resumeWithCountdown() {
        pauseMenu.hide(false);
        game.transition(false, 0.4f, game.game.uiTweens);
        threeTwoOne.show(false, 0.4f, 1.75f);
        // A pause during the run's start countdown cancelled its call, which was to clear this: the
        // countdown's end must restore the state saved on pausing
        previewActive = false;
        // The delay is 2.6 - duration * (1/2.4 - 1/4.2); a countdown duration of 4.2 gives 2.6 -
        // 1.75 + 1 = 1.85 s. StartClickListener uses 2.65 instead.
        scheduleDelayedCall(2.6f - threeTwoOne.duration / 2.4f + threeTwoOne.duration / 4.2000003f);
        getSettings().onMenu();
    }

    /** Show the confirm dialog in place of the pause menu. */
    public final void openRestartDialog() {
        // The positive answer runs confirmRestartListener; openExitDialog differs only in using
        // confirmExitListener.
        confirmDialog.setPositiveListener(confirmRestartListener);
        confirmDialog.show(false);
        pauseMenu.hide(false);
    }

    /** Show the confirm dialog in place of the pause menu. */
    public final void openExitDialog() {
        confirmDialog.setPositiveListener(confirmExitListener);
        confirmDialog.show(false);
        pauseMenu.hide(false);
    }

    /** Hide the pause menu and show the settings panel */
    public final void showSettingsPanel() {
        pauseMenu.hide(false);
        resetAds();
        settingsPanel.show(false);
    }

    /** Show the result panel in place of the pause menu */
    public final void showObjectives() {
        this.pauseMenu.hide(false);
        resultPanel.setBackListener(restartListener);
        resetAds();
        resultPanel.setBackListener(quitListener);
        resultPanel.show(false, game.game.uiTweens);
    }

    /** Show the pause menu and hide the settings panel */
    public final void closeSettingsPanel() {
        pauseMenu.show(false, game.game);
        resetAds();
        settingsPanel.hide(false);
    }

    public final Stage getStage() {
        return stage;
    }

    public final void pauseGame() {
        // Pauses when not already paused or while the countdown shows, and only if no
        // end-of-level, tutorial, preview or full-screen panel is visible.
        if ((!game.game.uiState.state.equals(GameState.paused) || threeTwoOne.isVisible())
                && !gameOverPanel.isVisible() && !opponentPanel.isVisible() && !tutorial.isVisible()
                && !pageStack.isVisible() && !resultPanel.isVisible() && !finalPanel.isVisible()) {
            getSettings().setLoading(false);
            // Saved before the state is overwritten with paused, so the prior state is kept.
            previousState = game.game.uiState.state;
            game.game.uiState.state = GameState.paused;
            game.pendingRedraw = true;
            hudPanel.hide(false);
            pauseMenu.show(false, game.game);
            resetAds();
            game.game.pauseSounds();
            threeTwoOne.hide(false);
            getSettings().onRetry();
        }
    }

    /**
     * Short-circuit order sets priority: the first visible, touchable panel in the list gets its
     * back or close button fired and the rest are skipped. Returns true without clicking anything
     * while the fade group shows or touches are locked.
     */
    public final boolean isAnyPanelTouched() {
        return fadeGroup.isVisible()
                || !canTouch
                || (secondaryDialog != null && secondaryDialog.hasParent() && tryClick(secondaryDialog,
                        secondaryDialog.negativeButton)) || tryClick(pauseMenu, pauseMenu.resumeButton)
                || tryClick(gameOverPanel, gameOverPanel.exitButton)
                || tryClick(settingsPanel, settingsPanel.backButton)
                || tryClick(soundSettingsPanel, soundSettingsPanel.backButton)
                || tryClick(controlPanel, controlPanel.cancelButton)
                || tryClick(confirmDialog, confirmDialog.negativeButton)
                || tryClick(finalPanel, finalPanel.backLabel) || tryClick(resultPanel, resultPanel.buttons);
    }

    /** Access to global setting */
    public final HostWrapper getSettings() {
        return game.game.levelScreen.game.platform;
    }

    public final I18NBundle getStrings() {
        return game.game.levelScreen.game.strings;
    }

    public final RunRecord getCurrentLevel() {
        return game.game.levelScreen.level;
    }

    /** Hide the bottom panels and fade out before posting the connect message */
    public final void fadeOutAndExit() {
        getSettings().onMenu();
        gameOverPanel.slideOut(false);
        resultPanel2.hide(false);
        // start another dialog fade transition
        FadeTransition fade = new FadeTransition(2,
                game.game.levelScreen.game.screenManager, FadeType.fade_out, this, 1, 0, 0.2f);
        // Type 2 makes onFinished post the connect push message once the fade ends.
        game.game.levelScreen.game.screenManager.setTransition(fade);
        game.game.levelScreen.game.screenManager.start();
    }

    public final ImageLoader2 getGameConfig() {
        return game.game.levelScreen.game.resources;
    }

}
