package com.ixvolix.escape;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.I18NBundle;
import com.bitfire.utils.ShaderLoader;
import util.NetworkUtil;
import com.ixvolix.escape.achievement.AchievementManager;
import com.ixvolix.escape.data.ActorHelper;
import com.ixvolix.escape.data.AudioSettings;
import com.ixvolix.escape.data.CameraSettings;
import com.ixvolix.escape.data.ConfigDownloader;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.data.PlayTimeTracker;
import com.ixvolix.escape.data.ScoreSyncController;
import com.ixvolix.escape.effects.transition.TransitionManager;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.screens.Dimension;
import com.ixvolix.escape.screens.GameScreen;
import com.ixvolix.escape.screens.LoadingScreen;
import com.ixvolix.escape.screens.MenuScreen;
import com.ixvolix.escape.tween.SpriteAccessor;
import com.ixvolix.escape.tween.Vector2Accessor;

/**
 * The main game class. Responsible for setting up the menu state.
 */
public final class EscapeGame extends Game {

    // -----------------------------------------------------------------------
    // Properties
    // -----------------------------------------------------------------------

    /**
     * The scale to use for scaling world values in the game.
     */
    public static float worldScale;
    /**
     * The scale to use for scaling HUD values in the game.
     */
    public static float hudScale;
    /**
     * Used to draw debugging collision shapes.
     */
    private Box2DDebugRenderer box2DDebugRenderer;

    public ImageLoader2 resources;

    /**
     * Allows us to resolve menu string keys to their display value.
     */
    public I18NBundle strings;

    public TransitionManager screenManager;

    public LoadingScreen levelManager;

    public AchievementManager progress;

    /**
     * Manages the gamer settings for audio
     */
    public AudioSettings settings;

    public CameraSettings analytics;

    public PlayTimeTracker feedback;

    public ConfigDownloader inputHandler;

    public ScoreSyncController achievements;

    public TweenManager tweenManager;

    public HostWrapper platform;

    private String levelName;

    /**
     * The frame time of the current frame, capped.
     */
    private float frameTime;



    /**
     * The host wrapper is stored here, before create. create passes platform to AchievementManager
     * and ScoreSyncController. A null or empty levelName makes create show the intro.
     */
    public EscapeGame(Object host, String levelName) {
        platform = new HostWrapper(host);
        this.levelName = levelName;

    }

    /**
     * Both scales are static. This runs in create and in resize, before the screens are resized.
     */
    private static void updateScale(int width, int height) {
        worldScale = ActorHelper.computeScaledValue(Dimension.height, 1280.0f, width, height);
        hudScale = ActorHelper.computeScaledValue(Dimension.height, 53f, width, height);
    }

    private GameScreen levelScreen;
    private MenuScreen gameScreen;

    /**
     * Invoked when the player signs in.
     */
    public void onSignIn() {

        // Only the menu screen is refreshed. On other screens, sign-in just logs and updates the
        // platform.
        if (getScreen() instanceof MenuScreen) {
            ((MenuScreen) getScreen()).menuStage.menuUi.reloadData();
        }
        Log2.log("sign in suceeded");
        platform.setRemainingTime();
    }

    public void showLevel(RunRecord level){
        // Disposes the current screen first, so getScreen() must not be null here.
        getScreen().dispose();
        levelScreen = new GameScreen(this,level);
        levelScreen.openLoading();
    }

    public void showGameScreen(String levelname){
        getScreen().dispose();
        gameScreen = new MenuScreen(this,false,levelname);
        gameScreen.openLoading();
    }

    /**
     * Shows the menu's new-challenge banner.
     * @param fromFriends whether the challenge came from a friend
     */
    public void onChallengeReceived(boolean fromFriends) {
        if (getScreen() instanceof MenuScreen) {
            ((MenuScreen) getScreen()).menuStage.menuUi.setNotificationEnabled(fromFriends);
        }
    }

    /**
     * Prompt the menu to refresh itself.
     */
    public void refreshGame() {
        if (getScreen() instanceof MenuScreen) {
            ((MenuScreen) getScreen()).menuStage.menuUi.reloadData();

        }
    }

    /**
     * Handle the case in which the user pressed the back button on the current screen.
     */
    public void handleBackKey() {
        // An exception from either screen is printed and not rethrown.
        try {
            if (getScreen() instanceof GameScreen) {
                ((GameScreen) getScreen()).game2.onPause();
            } else if (getScreen() instanceof MenuScreen) {
                ((MenuScreen) getScreen()).resetAudio();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        // The back key is caught so the game can handle it, rather than the system.
        Gdx.input.setCatchBackKey(true);
        EscapeGame.updateScale(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        ShaderLoader.basePath = "shaders/";
        // Grab our language bundle and then load up our progress.
        strings = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"), NetworkUtil.getLocale());
        progress = new AchievementManager(strings, platform);
        settings = new AudioSettings();
        analytics = new CameraSettings();
        feedback = new PlayTimeTracker();
        inputHandler = new ConfigDownloader(null);
        achievements = new ScoreSyncController(platform, progress);
        resources = new ImageLoader2();
        screenManager = new TransitionManager(this);

        box2DDebugRenderer = new Box2DDebugRenderer();
        box2DDebugRenderer.setDrawInactiveBodies(false);
        box2DDebugRenderer.SHAPE_AWAKE.set(Color.BLACK);

        tweenManager = new TweenManager();

        // Accessors are registered globally. They must exist before any tween on a Sprite or
        // Vector2 starts.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Vector2.class,new Vector2Accessor());

        levelManager = new LoadingScreen(this, null);
        // Transition into the menu screen by default

        boolean showIntro =levelName == null || levelName.length() <= 0;

        // showIntro is true only when levelName is null or empty.
        gameScreen = new MenuScreen(this,showIntro,levelName);
        gameScreen.openLoading();
    }

    @Override
    public void dispose() {
        // Game.dispose runs first, then the managers. The loading screen goes last, and any exception
        // it throws is only printed.
        super.dispose();
        screenManager.dispose();

        inputHandler.cancel();

        resources.dispose();

        box2DDebugRenderer.dispose();

        try {

            levelManager.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void render() {
        // Example: a 0.1 s stall advances the tweens and the transition manager by only 0.0417 s, so
        // motion slows rather than jumps.
        frameTime = Gdx.graphics.getDeltaTime();

        // Cap the frame time at roughly one 24th of a second.
        frameTime = frameTime > 0.04167775f ? 0.04167775f : frameTime;

        // Update the TweenManager with the frame time
        tweenManager.update(frameTime);

        // Tweens update before the screen renders, so it draws with this frame's values. The transition
        // manager updates after the screen.
        super.render();

        screenManager.update(frameTime);
    }

    @Override
    public void resize(int width, int height) {
        // The scales are updated before the projection reset and the screen resize, so both see
        // the new values.
        EscapeGame.updateScale(width, height);
        screenManager.resetProjection();
        super.resize(width, height);
    }
}
