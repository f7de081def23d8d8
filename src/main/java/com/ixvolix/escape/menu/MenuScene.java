/*
 * Runs the main-menu scene: it builds cameras, batches, atlases and effects, picks the opening
 * menu flow, draws each frame and hands off to a level through fade transitions. menu.showIntro
 * decides two things at construction: which music track plays, and whether the intro-only objects
 * exist. Those objects are the bright atlas and building renderer, the sky region, the radar, two
 * frame buffers and the mask shader, so code that touches them must stay behind the same flag.
 * Each frame, render moves the camera to menu.hud.tmpPosition. It then either draws the blurred
 * world or, during the intro, composites the world after a bright scene through a radar-shaped
 * mask. endRun and fadeOutMenu start fades whose type tells onFinished whether to pass the stored
 * run record to showLevel.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.TweenCallback;

import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.c.a.parallax.ParallaxRenderer;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.data.PlayTimeTracker;
import com.ixvolix.escape.effects.BlurEffect;
import com.ixvolix.escape.effects.FlickerFlash;
import com.ixvolix.escape.effects.FlickerState;
import static com.ixvolix.escape.effects.WorldView.BACKGROUND_COLOR;
import com.ixvolix.escape.effects.RainActor;
import com.ixvolix.escape.effects.VignetteProducer;
import com.ixvolix.escape.effects.WaterEffect;
import com.ixvolix.escape.effects.transition.FadeTransition;
import com.ixvolix.escape.effects.transition.FadeType;
import com.ixvolix.escape.effects.transition.Transition;
import com.ixvolix.escape.effects.transition.TransitionListener;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.ui.menu.BlurTransition;
import com.ixvolix.escape.ui.menu.MenuUI;
import com.ixvolix.escape.screens.MenuScreen;

public final class MenuScene implements Disposable, TransitionListener
{
    public static void noop()
    {
    }

    public MenuScreen menu;
    /**
     * Record stored by endRun and handed to showLevel once the type 1 fade finishes.
     */
    private RunRecord pendingRecord;

    public OrthographicCamera camera;
    private OrthographicCamera hudCamera;
    public SpriteBatch batch;
    public ShapeRenderer shapeRenderer;
    public TextureAtlas buildingsAtlas;

    private TextureAtlas buildingsBrightAtlas;

    public TextureAtlas uiAtlas;
    private com.ixvolix.escape.effects.BuildingRenderer buildingRenderer;
    private BuildingRenderer menuBuildingRenderer;
    public SkeletonRenderer assetSource;
    public BlurEffect blur;
    private ParallaxRenderer parallax;
    private RainActor rain;
    public WaterEffect water;
    private TextureRegion skyRegion;
    private EvilCubeEffects evilCubes;
    public FadeOverlay fadeOverlay;
    private RadarPulse radar;
    private ZoomPulse zoomPulse;
    public FlickerFlash flicker;
    private BlurTransition menuFader;
    private VignetteProducer vignette;
    public MenuUI menuUi;

    private FrameBuffer colorBuffer;
    private FrameBuffer maskBuffer;

    private ShaderProgram maskShader;

    private TextureRegion colorRegion;
    private TextureRegion maskRegion;

    /**
     * Colour applied to the batch at the end of every renderWorld call.
     */
    private Color tint;

    private TweenCallback tweenCallback;

    public MenuScene(MenuScreen menuScreen)
    {
        this.tint = new Color(Color.WHITE);
        this.tweenCallback = new MenuSceneCallback(this);

        this.menu = menuScreen;

        // Without the intro, the menu track starts with the longer ramp. With the intro, the
        // soothing track plays until stopIntro switches to menu music.
        if (!menu.showIntro)
        {
            playMenuMusic(true);
        }
        else
        {
            menu.audio.playMusic(MusicTrack.soothing, true, false);
        }

        this.camera = new OrthographicCamera();
        // The world camera is 53 units wide and EscapeGame.hudScale tall. hudCamera instead maps
        // one unit to one screen pixel for the full-screen composite.
        camera.setToOrtho(false, 53, EscapeGame.hudScale);
        this.hudCamera = new OrthographicCamera();
        hudCamera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        this.batch = new SpriteBatch();
        this.shapeRenderer = new ShapeRenderer();

        buildingsAtlas = menu.game.levelManager.assets.get("texture_atlases/buildings.atlas", TextureAtlas.class);
        if (menu.showIntro)
        {
            buildingsBrightAtlas = menu.game.levelManager.assets.get("texture_atlases/buildings_bright.atlas", TextureAtlas.class);
        }
        uiAtlas = menu.game.levelManager.assets.get("texture_atlases/ui.atlas", TextureAtlas.class);

        this.buildingRenderer = new com.ixvolix.escape.effects.BuildingRenderer(buildingsAtlas, 0.04140625f);
        if (menu.showIntro)
        {
            menuBuildingRenderer = new BuildingRenderer(buildingsBrightAtlas, 0.04140625f);
        }
        this.assetSource = new SkeletonRenderer();
        // Skeletons are drawn with straight alpha blending rather than premultiplied alpha.
        this.assetSource.setPremultipliedAlpha(false);

        blur = new BlurEffect();

        parallax = new ParallaxRenderer();
        rain = new RainActor(buildingsAtlas, new Vector2(1f, 0f));
        parallax.addLayers(rain);

        water = new WaterEffect(buildingsAtlas);

        if (menu.showIntro)
        {
            skyRegion = buildingsBrightAtlas.findRegion("sky_blue_patch");
        }

        evilCubes = new EvilCubeEffects(buildingsAtlas);
        fadeOverlay = new FadeOverlay(buildingsAtlas);

        if (menu.showIntro)
        {
            radar = new RadarPulse();
            radar.setCallback(new IdentTweenCallback(this));
        }

        zoomPulse = new ZoomPulse();

        this.flicker = new FlickerFlash(buildingsAtlas, new ThunderSoundListener(this));

        menuFader = new BlurTransition();
        menuFader.setCallback(tweenCallback);

        vignette = new VignetteProducer();

        float scale = EscapeGame.worldScale;

        menuUi = new MenuUI(this, 1280f, scale);
        // Any of the three gameData flags goes straight to the game flow, checked in this order.
        // Only when none is set does showIntro choose between the splash and the menu.
        if (menu.gameData.isChallengePush())
        {
            menuUi.startGameFlow();
        }
        else if (menu.gameData.isFriendPush())
        {
            menuUi.startGameFlow();
        }
        else if (menu.gameData.isFbConnect())
        {
            menuUi.startGameFlow();
        }
        else
        {
            if(!menu.showIntro)
            {
                flicker.setState(FlickerState.off);

                // Without the intro, the flash is switched off, and the rate dialog replaces the
                // main menu once the play-time threshold is met.
                if (PlayTimeTracker.checkPlayTimeThreshold())
                {
                    menuUi.showRateDialog();
                }
                else
                {
                    menuUi.showMainMenu(true);
                }
            }
            else
            {
                menuUi.startSplash();
            }
        }

        if (menu.showIntro)
        {
            // Both buffers match the screen size at construction. The colour buffer has no alpha;
            // the mask buffer keeps alpha so it can be cleared to fully transparent.
            colorBuffer = new FrameBuffer(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
            maskBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);

            maskShader = new ShaderProgram(Gdx.files.internal("shaders/pass.vsh"), Gdx.files.internal("shaders/mask.fragment"));
            Log2.log("shader log masl", maskShader.getLog());

            colorRegion = new TextureRegion(colorBuffer.getColorBufferTexture());
            maskRegion = new TextureRegion(maskBuffer.getColorBufferTexture());

            // Frame buffer textures are stored upside down relative to SpriteBatch's texture
            // coordinates, so both regions are flipped vertically.
            colorRegion.flip(false, true);
            maskRegion.flip(false, true);
        }
    }

    private void renderEvilCube(float delta)
    {
        // Nothing is drawn until hud.bobbingTween is set, for example by startIntro.
        if (menu.hud.bobbingTween != null)
        {
            BobbingTween cube = menu.hud.bobbingTween;
            // Only drawn while on screen horizontally and in the visible mode
            if (!(cube.position.x + 6.76f < camera.position.x - camera.viewportWidth * 0.5f * camera.zoom)
                    && !(cube.position.x > camera.position.x + camera.viewportWidth * 0.5f * camera.zoom)
                    && cube.state == 1)
            {
                // The pose is reset to setup before the looping animation is applied at
                // cube.elapsed, so each frame starts clean instead of from the last frame's pose.
                // No events are collected.
                evilCubes.skeleton.setBonesToSetupPose();
                evilCubes.skeleton.setSlotsToSetupPose();
                evilCubes.animation.apply(evilCubes.skeleton, 0f, cube.elapsed, true, null, 1f, MixPose.current, MixDirection.in);
                evilCubes.skeleton.setPosition(cube.position.x, cube.position.y);
                evilCubes.skeleton.updateWorldTransform();
                assetSource.draw(batch, evilCubes.skeleton);
            }
        }
    }

    private void renderBuildings(boolean bright)
    {
        // Walks menu.hud.actors through the shared iterator field and takes exactly one node per
        // pass. The bright renderer exists only when showIntro is true, so true may only be passed
        // on the intro path. Per-node return values are ignored.
        for (menu.hud.actorIterator = menu.hud.actors.iterator(); menu.hud.actorIterator.hasNext(); )
        {
            if (bright)
            {
                menuBuildingRenderer.render(assetSource, batch, menu.hud.actorIterator.next(), camera);
            }
            else
            {
                buildingRenderer.draw(assetSource, batch, menu.hud.actorIterator.next(), camera);
            }
        }
    }

    private void renderWorld(float delta)
    {
        Gdx.gl.glClearColor(0f, 0f, 00f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        Gdx.gl.glClearColor(BACKGROUND_COLOR.r, BACKGROUND_COLOR.g, BACKGROUND_COLOR.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Painter's order within one batch pass: water, dark buildings, rain through the parallax
        // renderer, the fade overlay, the evil cube, then the flash on top.
        batch.begin();

        water.render(batch, delta, camera);

        renderBuildings(false);

        rain.setStrength(delta);
        parallax.render(camera, batch);

        fadeOverlay.draw(batch, camera);

        renderEvilCube(delta);

        flicker.update(delta, menu.game.tweenManager);
        flicker.drawFlash(batch, camera);

        batch.end();

        // The UI is rendered after the world batch has ended.
        menuUi.render(delta);

        batch.setColor(tint);
        shapeRenderer.setProjectionMatrix(camera.combined);
    }

    private void playMenuMusic(boolean long1)
    {
        // Both branches start menu_music the same way and differ only in the third duckMusic
        // argument. It is 1.7 on the first entry without an intro and 0.5 when stopIntro hands
        // over from the soothing track.
        if (long1)
        {
            menu.audio.playMusic(MusicTrack.menu_music, true, false);
            menu.audio.duckMusic(MusicTrack.menu_music, 0f, 1f, 1.7f, menu.game.tweenManager, false);
        }
        else
        {
            menu.audio.playMusic(MusicTrack.menu_music, true, false);
            menu.audio.duckMusic(MusicTrack.menu_music, 0f, 1f, 0.5f, menu.game.tweenManager, false);
        }
    }

    private void updateBlur(float delta)
    {
        blur.update(delta);
        // The fader is applied after the blur's own per-frame update.
        menuFader.apply(blur);
    }

    public final void render(float delta)
    {
        // The vignette is rendered on every frame until its ready flag is set.
        if(!vignette.ready)
        {
            vignette.renderVignette(batch, true);
        }

        // The camera follows the menu world's tmpPosition and keeps its own z.
        camera.position.set(menu.hud.tmpPosition, camera.position.z);
        camera.update();
        zoomPulse.applyZoom(this);

        batch.setProjectionMatrix(camera.combined);
        shapeRenderer.setProjectionMatrix(camera.combined);

        // Without the intro, and again once the radar reaches state 1, the world and vignette are
        // drawn inside the blur pipeline.
        if (!menu.showIntro)
        {
            updateBlur(delta);
            blur.pipeline.begin();
            renderWorld(delta);
            vignette.drawToScreen(batch);
            blur.pipeline.end();
        }
        else
        {
            if (radar.state == 1)
            {
                updateBlur(delta);
                blur.pipeline.begin();
                renderWorld(delta);
                vignette.drawToScreen(batch);
                blur.pipeline.end();
            }
            else
            {
                // Intro step 1: the sky patch fills the zoomed view, and the bright buildings and
                // cube are drawn straight to the screen.
                Gdx.gl.glClearColor(0f, 0f, 0f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                batch.begin();

                batch.setColor(Color.WHITE);
                batch.draw(skyRegion, camera.position.x - ((camera.viewportWidth * 0.5f) * camera.zoom), camera.position.y - ((camera.viewportHeight * 0.5f) * camera.zoom), camera.viewportWidth * camera.zoom, camera.viewportHeight * camera.zoom);

                renderBuildings(true);

                renderEvilCube(delta);

                batch.end();

                // Intro step 2: the normal world and vignette are rendered into colorBuffer
                // instead of the screen.
                colorBuffer.begin();

                Gdx.gl.glClearColor(0f, 0f, 0f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                renderWorld(delta);

                vignette.drawToScreen(batch);

                colorBuffer.end();

                maskBuffer.begin();

                // Intro step 3: the mask is cleared to transparent black and the radar arc is
                // drawn into it. radar.update runs only here, so this is where the radar moves
                // from state 2 to 1. radar.draw draws nothing while hud.bobbingTween is null.
                Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                radar.update(delta);
                radar.draw(shapeRenderer, menu.hud.bobbingTween, camera);

                maskBuffer.end();

                maskShader.begin();
                // The sampler uniform mask points at texture unit 1, and the value persists in the
                // program after end.
                maskShader.setUniformi("mask", 1);
                maskShader.end();

                // The mask goes on unit 1, then unit 0 is made active again so the batch's own
                // texture binds do not replace it.
                maskBuffer.getColorBufferTexture().bind(1);
                Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

                // colorRegion is drawn at its pixel size in screen space. The world projection is
                // restored at the start of the next render.
                batch.setProjectionMatrix(hudCamera.combined);

                batch.setShader(maskShader);
                batch.begin();
                batch.draw(colorRegion, 0f, 0f);
                batch.end();
                // The default shader is restored so later batch users are not masked.
                batch.setShader(null);
            }
        }
    }

    public final void endRun(RunRecord runRecord)
    {
        this.pendingRecord = runRecord;
        // Type 1 makes onFinished start the level with pendingRecord.
        menu.game.screenManager.setTransition(new FadeTransition(1, menu.game.screenManager, FadeType.fade_out, this, 1.5f, 0f, 0f));
        menu.game.screenManager.start();
    }

    @Override
    public final void onFinished(Transition transition)
    {
        // Type 1 continues with the pending record, type 0 starts without one
        if (transition.getType() == 0)
        {
            menu.game.showLevel((RunRecord) null);
        }
        else if (transition.getType() == 1)
        {
            menu.game.showLevel(pendingRecord);
        }
    }

    public final void setBlurEnabled(boolean enabled)
    {
        // Enabling turns the filters on at once and fades over 0.8 s. Disabling only starts a 0.4
        // s fade, and MenuSceneCallback turns the filters off when a tween tagged "out" reports.
        if (enabled)
        {
            blur.thresholdFilter.setDisabled(false);
            blur.combineFilter.setDisabled(false);

            menuFader.animate(0, menu.game.tweenManager, 0.8f, 0f);
        }
        else
        {
            menuFader.animate(1, menu.game.tweenManager, 0.4f, 0f);
        }
    }

    public final void fadeOutMenu()
    {
        // Type 0 makes onFinished start the level with no record. The soothing track is ducked as
        // well, but only if it is still playing.
        menu.game.screenManager.setTransition(new FadeTransition(0, menu.game.screenManager, FadeType.fade_out, this, 1.5f, 0f, 0f));
        menu.game.screenManager.start();
        menu.audio.duckMusic(MusicTrack.menu_music, 0f, 1.6f, menu.game.tweenManager, true);
        if (menu.audio.isMusicPlaying(MusicTrack.soothing))
        {
            menu.audio.duckMusic(MusicTrack.soothing, 0f, 0.5f, menu.game.tweenManager, true);
        }
    }

    public final void startIntro()
    {
        // Intro sequence: a looping drone and a lowered soothing track, a bobbing cube whose
        // target sits hudScale * 0.5 + 4.775 above the camera position, and the radar timeline
        // with MenuExitCallback as its final callback. This requires showIntro, since radar exists
        // only then.
        menu.audio.playSound(SoundEffect.starting_drone, true, true);
        menu.audio.duckSound(SoundEffect.starting_drone, 0f, 1f, 2f, menu.game.tweenManager, false);
        menu.audio.duckMusic(MusicTrack.soothing, 0.7f, 0.5f, menu.game.tweenManager, false);

        MenuWorld hud = menu.hud;

        Vector2 finalPos = new Vector2(hud.tmpPosition);
        finalPos.add(0f, (EscapeGame.hudScale * 0.50f) + 4.775f);
        hud.bobbingTween = new BobbingTween(finalPos);

        // Example: with hudScale 30, the target is 19.775 above tmpPosition. The start point is
        // 13.5 below the target and 2.1125 to its left, with an upward velocity of 2.1.
        Vector2 position = new Vector2(finalPos.x - 2.1125002f, finalPos.y - (EscapeGame.hudScale * 0.45f));
        Vector2 velocity = new Vector2(0f,  EscapeGame.hudScale * 0.07f);

        hud.bobbingTween.setCallback(new MenuWorldTweenCallback(hud));
        hud.bobbingTween.start(hud.game.game.tweenManager, position, velocity);

        fadeOverlay.setMode(0, 0.3f, menu.game.tweenManager, 0f);

        radar.start(menu.game.tweenManager, new MenuExitCallback(this));
    }

    public final void stopIntro()
    {
        // Calls duck on the drone and the soothing track, then starts menu music through the 0.5
        // branch of playMenuMusic.
        menu.audio.duckSound(SoundEffect.starting_drone, 0f, 1f, menu.game.tweenManager, true);
        menu.audio.duckMusic(MusicTrack.soothing, 0f, 6f, menu.game.tweenManager, true);
        playMenuMusic(false);
    }

    @Override
    public final void dispose()
    {
        rain.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        evilCubes.dispose();
        blur.dispose();
        vignette.dispose();

        // The buffers and the mask shader exist only on the intro path, hence the null checks. The
        // atlases are left to the asset manager.
        if (colorBuffer != null)
        {
            colorBuffer.dispose();
        }
        if (maskBuffer != null)
        {
            maskBuffer.dispose();
        }
        if (maskShader != null)
        {
            maskShader.dispose();
        }
    }

    public final void playRedEvilExpand()
    {
        menu.audio.playSound(SoundEffect.red_evil_expand, false, true);
    }

    public final void playRedEvilContract()
    {
        menu.audio.playSound(SoundEffect.red_evil_contract, false, true);
    }

    public final void playNewGame()
    {
        menu.audio.playSound(SoundEffect.new_game, false, true);
    }

    public final void playButtonPress()
    {
        menu.audio.playSound(SoundEffect.button_press, false, true);
    }
}
