/*
 * Draws one frame of a run and owns every renderer, parallax group, camera tween and the HUD used
 * for it. The constructor loads the buildings atlas and builds all of these. Each frame
 * updateAndRender advances game.tweens and chooses whether renderWorld runs through the
 * post-processing pipeline, then draws the transition overlay and the HUD. renderWorld first moves
 * the camera according to the game state, then draws every layer in a fixed order inside one
 * batch, reading the game.uiState collections and storing their iterators back there. The small
 * listener classes hold this view and call into its renderers and its game.
 */
package com.ixvolix.escape.effects;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.RunSession;
import com.ixvolix.escape.actors.listeners.ToggleCallback;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.data.ScreenTransition;
import com.ixvolix.escape.entity.hazard.Bird;
import com.ixvolix.escape.entity.hazard.BirdState;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.entity.hazard.MagicalItem;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.entity.EvilCubeTweener;
import com.ixvolix.escape.entity.StaminaState;
import com.ixvolix.escape.entity.WarpSensor;
import com.ixvolix.escape.entity.WarpType;
import com.ixvolix.escape.records.RunRecord;
import com.c.a.parallax.ParallaxRenderer;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.text.DecimalFormat;
import java.util.Iterator;

/**
 * Disposable lets dispose release what the constructor created; the ToggleCallback methods
 * onSoundChanged and onMusicChanged are registered with the HUD through setScreenListener(this).
 */
public final class WorldView
        implements Disposable, ToggleCallback {

    /**
     * Static and mutable, so a change here affects every WorldView. renderWorld uses only its r,
     * g and b and forces alpha to 1.
     */
    public static Color BACKGROUND_COLOR = new Color(-1095795713);

    /**
     * The constructor sets a 53-unit wide, EscapeGame.hudScale high view, so every culling and
     * follow calculation below works in those world units.
     */
    public OrthographicCamera camera;
    public SpriteBatch batch;
    public ShapeRenderer shapeRenderer;
    public SkeletonRenderer effectRenderer;
    public TextureAtlas buildingsAtlas;

    public BuildingRenderer layerRenderer;
    public LeadRenderer sceneryRenderer;
    public BirdSprite flyerRenderer;
    public EvilChain birdRenderer;
    private ParallaxRenderer foregroundGroup;
    private ParallaxRenderer skyGroup;

    private RainActor sunRenderer;
    public SmokeEffects dustRenderer;
    public WaterEffect weatherRenderer;
    /**
     * Public so CloudListener can switch its flash off when the cloud tween ends.
     */
    public FlashEffect spikesRenderer;
    public EvilCubeTweener cloudController;

    public CameraZoomTween cameraFollower;

    private PlatformRenderer objectRenderer;
    public TextureAtlas uiAtlas;

    private ScreenTint fadeRenderer;
    private ScreenTransition transitionOverlay;
    private FlickerFlash thunderEffect;
    private TextOverlay debugOverlay;
    private EvilCubeRenderer magicalRenderer;
    private WormholeEffect warpRenderer;

    /**
     * updateAndRender calls renderVignette until ready is true, and drawToScreen after every world
     * render.
     */
    private VignetteProducer postProcessor;

    private BuildingCap farCloudLayer;
    private BuildingCap midCloudLayer;
    private TrapRenderer zapRenderer;
    private IndicatorZoomTween cameraZoom;
    public BlurEffect rainEffects;
    private Crane overlayRenderer;

    private Vector3 cameraTarget;
    private Iterator<WarpSensor> warpIterator;
    private DecimalFormat decimalFormat;
    private float targetX;
    private float targetY;
    /**
     * When set, the next updateAndRender renders once more through the pipeline and starts a
     * fade-in before clearing it; updateEffects also keeps the blur filter on while it is true.
     */
    public boolean pendingRedraw;
    public RunSession game;

    /**
     * Only x of zoomGoal and zoomCurrent is used as a zoom value; y stays 1, and setZoomGoal
     * always sets it to 1.
     */
    private Vector2 zoomGoal;
    private Vector2 zoomCurrent;
    /**
     * Carries the camera zoom across the zoom-1 sky pass at the end of renderWorld; the next frame
     * puts it back on the camera when cameraZoom.state is 2.
     */
    private float savedZoom;
    private float frameTime;
    private boolean effectsActive;
    /**
     * Makes the first player-follow frame jump the camera to its target instead of easing toward
     * it.
     */
    private boolean firstFrame;

    public com.ixvolix.escape.actors.listeners.RunHud hud;

    /**
     * A DistanceListener holding this view, which checks the score and shows the win effect.
     */
    public Callback endListener = new DistanceListener(this);

    /**
     * The order matters: the buildings atlas is fetched before any renderer that takes it, and the
     * HUD is built last because it receives this view with every renderer already in place.
     */
    public WorldView(RunSession game) {
        this.pendingRedraw = false;
        this.zoomGoal = new Vector2(1.0F, 1.0F);
        this.zoomCurrent = new Vector2(1.0F, 1.0F);
        this.frameTime = 0.0F;
        this.firstFrame = true;

        this.game = game;
        this.buildingsAtlas = this.game.getAssetManager().get("texture_atlases/buildings.atlas", TextureAtlas.class);

        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 53.0F, EscapeGame.hudScale);

        this.batch = new SpriteBatch();

        this.shapeRenderer = new ShapeRenderer();

        this.effectRenderer = new SkeletonRenderer();
        // Skeletons are drawn with straight, not premultiplied, alpha.
        this.effectRenderer.setPremultipliedAlpha(false);

        this.layerRenderer = new BuildingRenderer(this.buildingsAtlas, 0.04140625F);
        this.sceneryRenderer = new LeadRenderer(this.buildingsAtlas);
        this.overlayRenderer = new Crane(this.buildingsAtlas);
        this.flyerRenderer = new BirdSprite(this.buildingsAtlas);
        this.warpRenderer = new WormholeEffect(this.buildingsAtlas);
        this.zapRenderer = new TrapRenderer(this.buildingsAtlas);
        this.magicalRenderer = new EvilCubeRenderer(this.buildingsAtlas, 1.0F, true);
        this.birdRenderer = new EvilChain(this.buildingsAtlas);

        this.foregroundGroup = new ParallaxRenderer();

        // Both cloud caps go into foregroundGroup, which renderWorld draws before every game
        // object; cloudController moves these same two layers each frame.
        this.farCloudLayer = new BuildingCap(this.buildingsAtlas, new Vector2(0.2F, 0.2F), 53.0F, EscapeGame.hudScale * 0.9F);
        this.farCloudLayer.setTint(new Color(-1348242689));
        this.foregroundGroup.addLayers(this.farCloudLayer);

        this.midCloudLayer = new BuildingCap(this.buildingsAtlas, new Vector2(0.43F, 0.43F), 45.050003F, EscapeGame.hudScale * 0.75F);
        this.midCloudLayer.setTint(new Color(-2055383297));
        this.foregroundGroup.addLayers(this.midCloudLayer);
        // The sky group holds only the RainActor layer and is drawn last in renderWorld, with the
        // camera zoom forced to 1.
        this.skyGroup = new ParallaxRenderer();
        this.sunRenderer = new RainActor(this.buildingsAtlas, new Vector2(1.0F, 0.0F));
        this.skyGroup.addLayers(this.sunRenderer);
        this.dustRenderer = new SmokeEffects(this.buildingsAtlas, false);
        this.weatherRenderer = new WaterEffect(this.buildingsAtlas);
        // Each flicker is reported to a ThunderListener for its sound; the flash starts off.
        this.thunderEffect = new FlickerFlash(this.buildingsAtlas, new ThunderListener(this));
        this.thunderEffect.setState(FlickerState.off);
        this.spikesRenderer = new FlashEffect(this.buildingsAtlas);
        this.fadeRenderer = new ScreenTint(this.buildingsAtlas);
        // CloudListener runs when the cloud tween ends; it turns the spikes flash off and may
        // resume parallax.
        this.cloudController = new EvilCubeTweener(new CloudListener(this));

        this.cameraFollower = new CameraZoomTween();
        this.cameraZoom = new IndicatorZoomTween(this.camera);
        // Starts the zoom tween at target 0 with no tween manager; onMusicChanged later moves it
        // to target 1 on game.tweens.
        this.cameraZoom.setZoomTarget(0, null, 0.5F);
        this.transitionOverlay = new ScreenTransition();
        this.objectRenderer = new PlatformRenderer(this.buildingsAtlas);

        this.buildingsAtlas.findRegion("white_patch");

        this.rainEffects = new BlurEffect();
        this.debugOverlay = new TextOverlay();

        this.postProcessor = new VignetteProducer();

        uiAtlas = (TextureAtlas) game.getAssetManager().get("texture_atlases/ui.atlas");
        // The HUD receives this view, so it is created only after every renderer above, and
        // registers this view as its listener.
        hud = new com.ixvolix.escape.actors.listeners.RunHud(this, 1280.0F, EscapeGame.worldScale);
        hud.initUi();
        hud.setScreenListener(this);

        // The intro hint or countdown is started only when no level is set; showIntroHint checks
        // the same condition again.
        if (game.levelScreen.level == null) showIntroHint();
    }



    /**
     * Clears the colour buffer, applies the zoom tween, moves the camera according to the game
     * state, then draws all layers in one batch between begin and end. Whatever is drawn later
     * lands on top, so reordering the calls changes what overlaps what.
     */
    private void renderWorld(float delta) {

        Gdx.gl.glClearColor(BACKGROUND_COLOR.r, BACKGROUND_COLOR.g, BACKGROUND_COLOR.b, 1.0F);
        // Only colour is cleared; depth and stencil keep their contents.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.cameraZoom.applyZoom(this.camera);

        // In zoom state 2 the tween's zoom is replaced: the camera gets back the zoom saved at the
        // end of the previous frame and moves 10% of the remaining way to zoomGoal.x, e.g. from
        // 1.0 toward 0.8 it goes to 0.98, then 0.962.
        if (this.cameraZoom.state == 2) {
            this.camera.zoom = this.savedZoom;
            this.zoomCurrent.x = this.camera.zoom;

            if (this.zoomCurrent.x != this.zoomGoal.x) {
                this.zoomCurrent.lerp(this.zoomGoal, 0.1F);
                this.camera.zoom = this.zoomCurrent.x;
            }

            this.camera.update();
        }

        // While running, the camera holds its position on an axis until the player passes half the
        // zoomed view, so near the origin the view does not move into negative space.
        if (game.uiState.state.equals(GameState.running_normally) || game.uiState.state.equals(GameState.running_sky)) {

            this.targetX = this.camera.position.x;
            this.targetY = this.camera.position.y;

            // Past half the zoomed view width the camera centres on the player. Before that,
            // unless zoom state is 2, it leads the player by 10 units scaled by how far zoomValue
            // is below 1, e.g. zoomValue 0.75 gives 10 * (0.25 / 0.5) = 5 units ahead.
            if (game.uiState.player.body.getPosition().x > this.camera.viewportWidth * this.camera.zoom * 0.5F) {
                this.targetX = game.uiState.player.body.getPosition().x;
            } else if (this.cameraZoom.state != 2) {
                this.targetX = game.uiState.player.body.getPosition().x + 10.0F * ((1.0F - this.cameraZoom.zoomValue.floatValue()) / 0.5F);
            }

            if (game.uiState.player.body.getPosition().y > this.camera.viewportHeight * 0.5F * this.camera.zoom) {
                this.targetY = game.uiState.player.body.getPosition().y;
            }

            // Clamps so the bottom of the view never goes below y = 0, e.g. with a view height of
            // 30 at zoom 1 targetY stays at 15 or more.
            if (game.uiState.player.body.getPosition().y - this.camera.viewportHeight * 0.5F * this.camera.zoom < 0.0F) {
                this.targetY = this.camera.viewportHeight * 0.5F * this.camera.zoom;
            }


            this.cameraTarget = new Vector3(this.targetX, this.targetY, this.camera.position.z);
            // Later frames close 10% of the gap per rendered frame, whatever delta is.
            if (this.firstFrame) {
                this.camera.position.set(this.cameraTarget);
                this.firstFrame = false;
            } else {
                this.camera.position.lerp(this.cameraTarget, 0.1F);
            }
            this.camera.update();
        } else if (game.uiState.state.equals(GameState.running_warpping_sky) || game.uiState.state.equals(GameState.running_warpping_distance)) {

            // During either warp the camera heads for uiState.warpTarget at 5% per frame, half the
            // player-follow rate, with the same bottom clamp but no player check and no
            // first-frame jump.
            Log2.log("called man camera pos :" + this.camera.position + " lerp : " + game.uiState.warpTarget);
            this.targetX = game.uiState.warpTarget.x;
            this.targetY = game.uiState.warpTarget.y;

            if (this.targetY - this.camera.viewportHeight * 0.5F * this.camera.zoom < 0.0F) {
                this.targetY = this.camera.viewportHeight * 0.5F * this.camera.zoom;
            }


            this.cameraTarget = new Vector3(this.targetX, this.targetY, this.camera.position.z);

            this.camera.position.lerp(this.cameraTarget, 0.05F);

            this.camera.update();
        }



        // Pull the camera towards the bird chain end when one is set
        if (!(this.birdRenderer.chainEndX < 0.0F) && !(this.birdRenderer.chainEndY < 0.0F)) {
            // renderBirds resets these to -1 before drawing chains, and this runs before
            // renderBirds, so it sees what the previous frame's chain pass left; the pull is 30%
            // per frame.
            this.birdRenderer.tempVector.set(this.birdRenderer.chainEndX, this.birdRenderer.chainEndY, this.camera.position.z);
            this.camera.position.lerp(this.birdRenderer.tempVector, 0.3F);
        }

        // cameraFollower adjusts the camera before its combined matrix becomes the projection for
        // the whole batch.
        this.cameraFollower.applyZoom(this.camera);
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();

        // The cloud tween moves both cloud caps before foregroundGroup draws them.
        this.cloudController.update(this.farCloudLayer, this.midCloudLayer, delta);
        this.foregroundGroup.renderExplicit(this.camera, this.batch);
        this.dustRenderer.render(this.batch, delta, this.camera);

        // Back to front: balloons, floating blocks, weather, buildings, warps, birds, the player,
        // orbs, the drone, cubes and bird chains, then the tint, thunder and spikes overlays and
        // the sky group.
        this.renderFlyers();
        this.renderObjects();

        this.weatherRenderer.render(this.batch, delta, this.camera);

        this.renderBackgroundLayers();
        this.renderWarps(delta);
        this.renderCharacters();

        this.sceneryRenderer.drawLead(game.uiState.player, this.batch, this.effectRenderer, delta);

        this.renderMagicalItems();

        // The drone is optional; without one only its draw is skipped.
        if (game.uiState.drone != null) {

            this.magicalRenderer.drawTrackedEntity(delta, this.effectRenderer, this.batch, this.camera, game.uiState.drone);
        }

        this.renderZaps();
        this.renderBirds();

        this.fadeRenderer.drawTint(this.batch, this.camera);

        // The flash is drawn before it is updated, so a state change shows from the next frame.
        this.thunderEffect.drawFlash(this.batch, this.camera);
        this.thunderEffect.update(delta, game.tweens);
        this.spikesRenderer.render(this.batch, this.camera);

        this.sunRenderer.setStrength(delta);

        // The sky group is drawn at zoom 1 so world zoom does not scale it; the world zoom is
        // saved in savedZoom and restored before the batch ends.
        this.savedZoom = this.camera.zoom;
        this.camera.zoom = 1.0F;
        this.skyGroup.render(this.camera, this.batch);
        this.camera.zoom = this.savedZoom;
        this.camera.update();
        this.batch.end();
    }

    /**
     * Advances the one shared warp particle effect, then for each visible sensor moves it there
     * and draws one emitter: index 0 for distance warps, index 1 for both sky-warp directions, and
     * nothing for any other type.
     */
    private void renderWarps(float delta) {

        this.warpRenderer.effect.update(delta);

        for (this.warpIterator = game.uiState.warpZones.iterator(); this.warpIterator.hasNext(); ) {
            // A sensor is drawn when a 3.3-unit box around its centre overlaps the zoomed view,
            // e.g. with camera x 50, width 53 and zoom 1 the left edge is 23.5, so a sensor at x
            // 20 is skipped and one at x 21 is drawn.
            WarpSensor sensor = this.warpIterator.next();
            // Skip sensors outside the visible area
            if (!(sensor.body.getPosition().x + 3.3F < this.camera.position.x - this.camera.viewportWidth * this.camera.zoom / 2.0F)
                    && !(sensor.body.getPosition().x - 3.3F > this.camera.position.x + this.camera.viewportWidth * this.camera.zoom / 2.0F)
                    && !(sensor.body.getPosition().y + 3.3F < this.camera.position.y - this.camera.viewportHeight * this.camera.zoom / 2.0F)
                    && !(sensor.body.getPosition().y - 3.3F > this.camera.zoom * this.camera.viewportHeight / 2.0F + this.camera.position.y)) {
                this.warpRenderer.effect.setPosition(sensor.body.getPosition().x, sensor.body.getPosition().y);
                if (sensor.type.equals(WarpType.distanceWarp)) {
                    this.warpRenderer.effect.getEmitters().get(0).draw(this.batch);
                } else if (sensor.type.equals(WarpType.skyWarpUp)) {
                    this.warpRenderer.effect.getEmitters().get(1).draw(this.batch);
                } else if (sensor.type.equals(WarpType.skyWarpDown)) {
                    this.warpRenderer.effect.getEmitters().get(1).draw(this.batch);
                }
            }
        }
    }

    /**
     * Bloom is on only while stamina is exhausting or a warp is under way, and blur only while
     * pendingRedraw is set. Returns true when either filter is on, which tells updateAndRender to
     * render through the pipeline.
     */
    private boolean updateEffects(float delta) {
        this.effectsActive = false;

        if (!game.uiState.energy.state.equals(StaminaState.exhausting) && !game.uiState.state.equals(GameState.running_warpping_distance) && !game.uiState.state.equals(GameState.running_warpping_sky)) {
            this.rainEffects.bloomFilter.setDisabled(true);
        } else {
            this.rainEffects.bloomFilter.setDisabled(false);
            this.effectsActive = true;
        }

        if (this.pendingRedraw) {
            this.rainEffects.blurFilter.setDisabled(false);
            this.effectsActive = true;
        } else {
            this.rainEffects.blurFilter.setDisabled(true);
        }

        this.rainEffects.update(delta);
        return this.effectsActive;
    }

    /**
     * The loop's update clause does the drawing, so next() is called once per element; the
     * iterator is kept in uiState.blockIterator instead of a local, and no culling happens here.
     */
    private void renderObjects() {
        for (game.uiState.blockIterator = game.uiState.floatingBlocks.iterator(); game.uiState.blockIterator.hasNext(); this.objectRenderer.render(game.uiState.blockIterator.next(), this.batch, this.effectRenderer, this.camera)) {
            ;
        }
    }

    /**
     * The same pattern over balloons, each drawn by overlayRenderer with the camera.
     */
    private void renderFlyers() {
        for (game.uiState.balloonIterator = game.uiState.balloons.iterator(); game.uiState.balloonIterator.hasNext(); this.overlayRenderer.draw(game.uiState.balloonIterator.next(), this.batch, this.camera)) {
            ;
        }
    }

    /**
     * Each cube goes to zapRenderer together with the camera; no culling happens here.
     */
    private void renderZaps() {

        for (game.uiState.cubeIterator = game.uiState.cubes.iterator(); game.uiState.cubeIterator.hasNext(); this.zapRenderer.render(this.batch, this.camera, game.uiState.cubeIterator.next())) {
            ;
        }
    }

    /**
     * Resets the chain end to -1, -1 before drawing, so if no drawChain call sets it, the camera
     * pull in renderWorld is skipped on the next frame.
     */
    private void renderBirds() {
        this.birdRenderer.chainEndX = -1.0F;
        this.birdRenderer.chainEndY = -1.0F;

        for (game.uiState.zipIterator = game.uiState.zips.iterator(); game.uiState.zipIterator.hasNext(); this.birdRenderer.drawChain(game.uiState.zipIterator.next(), this.effectRenderer, this.batch, this.camera)) {
            ;
        }
    }

    /**
     * Poses one shared skeleton for each visible orb, starting from setup pose so one item's
     * animation does not carry into the next. State 0 loops the default animation, state 1 plays
     * the exhaust animation once, and other states draw nothing; a kind other than cube or sphere
     * is drawn in setup pose.
     */
    private void renderMagicalItems() {
        for (game.uiState.orbIterator = game.uiState.orbs.iterator(); game.uiState.orbIterator.hasNext(); ) {
            // The cull leaves a 1.69-unit margin on the left only; an item is dropped as soon as
            // its x passes the right edge.
            MagicalItem item = game.uiState.orbIterator.next();
            // Only horizontally visible items are drawn
            if (!(item.body.getPosition().x + 1.69F < this.camera.position.x - this.camera.viewportWidth * 0.5F * this.camera.zoom)
                    && !(item.body.getPosition().x > this.camera.zoom * (this.camera.viewportWidth * 0.5F) + this.camera.position.x)) {
                if (item.state == 0) {
                    this.magicalRenderer.skeleton.setBonesToSetupPose();
                    this.magicalRenderer.skeleton.setSlotsToSetupPose();
                    if (item.kind.equals(MagicalKind.magical_cube)) {
                        this.magicalRenderer.defaultAnim.apply(this.magicalRenderer.skeleton, 0.0F, item.stateTime, true, null, 1f, MixPose.current, MixDirection.in);
                    } else if (item.kind.equals(MagicalKind.magical_sphere)) {
                        this.magicalRenderer.smallDefaultAnim.apply(this.magicalRenderer.skeleton, 0.0F, item.stateTime, true, null, 1f, MixPose.current, MixDirection.in);
                    }
                    this.magicalRenderer.skeleton.setPosition(item.body.getPosition().x, item.body.getPosition().y);
                    this.magicalRenderer.skeleton.updateWorldTransform();
                    this.effectRenderer.draw(this.batch, this.magicalRenderer.skeleton);
                } else if (item.state == 1) {
                    this.magicalRenderer.skeleton.setBonesToSetupPose();
                    this.magicalRenderer.skeleton.setSlotsToSetupPose();
                    if (item.kind.equals(MagicalKind.magical_cube)) {
                        this.magicalRenderer.exhaustAnim.apply(this.magicalRenderer.skeleton, 0.0F, item.stateTime, false, null, 1f, MixPose.current, MixDirection.in);
                    } else if (item.kind.equals(MagicalKind.magical_sphere)) {
                        this.magicalRenderer.smallExhaustAnim.apply(this.magicalRenderer.skeleton, 0.0F, item.stateTime, false, null, 1f, MixPose.current, MixDirection.in);
                    }
                    this.magicalRenderer.skeleton.setPosition(item.body.getPosition().x, item.body.getPosition().y);
                    this.magicalRenderer.skeleton.updateWorldTransform();
                    this.effectRenderer.draw(this.batch, this.magicalRenderer.skeleton);
                }
            }
        }
    }

    /**
     * The loop body stores each building in uiState.currentBuilding, and the update clause then
     * draws it, so each draw sees the element just fetched.
     */
    private void renderBackgroundLayers() {

        for (game.uiState.buildingIterator = game.uiState.buildings.iterator(); game.uiState.buildingIterator.hasNext(); this.layerRenderer.draw(this.effectRenderer, this.batch, game.uiState.currentBuilding, this.camera)) {
            game.uiState.currentBuilding = game.uiState.buildingIterator.next();
        }
    }

    /**
     * Draws visible birds by state: sitting_idle draws a static region, sitting_flapping plays the
     * flap animation once, and flying loops the fly animation, with the skeletons mirrored when
     * the bird moves right.
     */
    private void renderCharacters() {
        for (game.uiState.birdIterator = game.uiState.birds.iterator(); game.uiState.birdIterator.hasNext(); ) {
            // The cull margin is 0.1 units, applied on the left and bottom only.
            Bird bird = game.uiState.birdIterator.next();
            // Skip birds outside the visible area
            if (!(bird.body.getPosition().x + 0.1F < this.camera.position.x - this.camera.viewportWidth * this.camera.zoom / 2.0F)
                    && !(bird.body.getPosition().x > this.camera.position.x + this.camera.viewportWidth * this.camera.zoom / 2.0F)
                    && !(bird.body.getPosition().y + 0.1F < this.camera.position.y - this.camera.viewportHeight * this.camera.zoom / 2.0F)
                    && !(bird.body.getPosition().y > this.camera.zoom * this.camera.viewportHeight / 2.0F + this.camera.position.y)) {
                if (bird.state.equals(BirdState.sitting_idle)) {
                    if (!bird.movingRight) {
                        this.batch.draw(this.flyerRenderer.sittingRegion, bird.body.getPosition().x + this.flyerRenderer.offsetX, bird.body.getPosition().y + this.flyerRenderer.offsetY, this.flyerRenderer.halfWidth, this.flyerRenderer.halfHeight);
                    } else {
                        // The region is shared by all birds, so it is flipped only for this draw
                        // and flipped straight back.
                        this.flyerRenderer.sittingRegion.flip(true, false);
                        this.batch.draw(this.flyerRenderer.sittingRegion, bird.body.getPosition().x + this.flyerRenderer.offsetX, bird.body.getPosition().y + this.flyerRenderer.offsetY, this.flyerRenderer.halfWidth, this.flyerRenderer.halfHeight);
                        this.flyerRenderer.sittingRegion.flip(true, false);
                    }
                } else if (bird.state.equals(BirdState.sitting_flapping)) {
                    // Once stateTime passes flapDuration the bird switches to idle during drawing
                    // and is not drawn this frame.
                    if (bird.stateTime > this.flyerRenderer.flapDuration) {
                        bird.setState(BirdState.sitting_idle);
                    } else {
                        this.flyerRenderer.sitSkeleton.setPosition(bird.body.getPosition().x, bird.body.getPosition().y);
                        this.flyerRenderer.flapAnimation.apply(this.flyerRenderer.sitSkeleton, 0.0F, bird.stateTime, false, null, 1f, MixPose.current, MixDirection.in);
                        this.flyerRenderer.sitSkeleton.setFlipX(bird.movingRight);
                        this.flyerRenderer.sitSkeleton.updateWorldTransform();
                        this.effectRenderer.draw(this.batch, this.flyerRenderer.sitSkeleton);
                    }
                } else if (bird.state.equals(BirdState.flying)) {
                    this.flyerRenderer.flySkeleton.setPosition(bird.body.getPosition().x, bird.body.getPosition().y);
                    this.flyerRenderer.flyAnimation.apply(this.flyerRenderer.flySkeleton, 0.0F, bird.stateTime, true, null, 1f, MixPose.current, MixDirection.in);
                    this.flyerRenderer.flySkeleton.setFlipX(bird.movingRight);
                    this.flyerRenderer.flySkeleton.updateWorldTransform();
                    this.effectRenderer.draw(this.batch, this.flyerRenderer.flySkeleton);
                }
            }
        }
    }

    /**
     * Looks the key up in the level screen's game strings; no fallback is applied here.
     */
    public final String lookupText(String key) {
        return game.levelScreen.game.strings.get(key);
    }

    /**
     * Removes offscreen weather, then walks dustRenderer's active list using that renderer's own
     * index and current fields.
     */
    public final void cullOffscreenDust() {
        this.weatherRenderer.removeOffscreen(this.camera);

        // Return dust effects whose first emitter left the visible width to the pool
        this.dustRenderer.index = 0;
        while (this.dustRenderer.index < this.dustRenderer.activeEffects.size) {
            this.dustRenderer.current = this.dustRenderer.activeEffects.get(this.dustRenderer.index);
            if (this.dustRenderer.current.getEmitters().get(0).getX()
                    < this.camera.position.x - this.camera.viewportWidth * 0.5F * this.camera.zoom
                    || this.dustRenderer.current.getEmitters().get(0).getX()
                    > this.camera.position.x + this.camera.viewportWidth * 0.5F * this.camera.zoom) {
                this.dustRenderer.pool.free(this.dustRenderer.activeEffects.removeIndex(this.dustRenderer.index));
                // After removeIndex the next element moves into this slot, so the index steps back
                // and the increment below checks that slot again, e.g. removing slot 2 of five
                // effects re-checks the old slot 3 as slot 2.
                this.dustRenderer.index--;
            }
            this.dustRenderer.index++;
        }
        // Cleared so no pooled effect stays referenced after the walk.
        this.dustRenderer.current = null;
    }

    /**
     * frameTime is kept for the HUD even while paused, whereas tweens and the world get a delta of
     * 0 when paused.
     */
    public final void updateAndRender(float frameTime) {
        this.frameTime = frameTime;
        // The vignette is prepared on each call until postProcessor reports ready.
        if (!this.postProcessor.ready) {
            this.postProcessor.renderVignette(this.batch, true);
        }

        float delta;
        if (game.uiState.state.equals(GameState.paused)) {
            // Pausing stops any thunder flicker that is not already off.
            if (!this.thunderEffect.state.equals(FlickerState.off)) {
                this.thunderEffect.stop(game.tweens);
            }

            delta = 0.0F;
        } else {
            delta = frameTime;
        }

        // game.tweens advances by delta, so its tweens hold still while paused; uiTweens is not
        // advanced here.
        game.tweens.update(delta);
        // A pending redraw renders the world once through the pipeline and starts a fade-in on
        // uiTweens. The regular render below still runs afterwards, so the world is drawn twice
        // that frame, and the second pass has blur off because the flag is cleared by then.
        if (this.pendingRedraw) {
            this.updateEffects(delta);
            this.rainEffects.pipeline.begin();
            this.renderWorld(delta);
            this.postProcessor.drawToScreen(this.batch);
            this.transition(true, 0.0F, game.uiTweens);
            this.pendingRedraw = false;
            this.rainEffects.pipeline.end();
        }

        // The pipeline is used only when updateEffects reports a filter on; otherwise the world
        // draws straight to the screen.
        if (this.updateEffects(delta)) {
            this.rainEffects.pipeline.begin();
            this.renderWorld(delta);
            this.postProcessor.drawToScreen(this.batch);
            this.rainEffects.pipeline.end();
        } else {
            this.renderWorld(delta);
            this.postProcessor.drawToScreen(this.batch);
        }

        // The transition overlay and HUD are drawn after the world so they sit on top.
        this.transitionOverlay.render(this.batch);

        this.hud.render(this.frameTime);

        // Created on first use and then reused; "#.##" gives at most two decimals, e.g. 12.346 as
        // 12.35 and 3.0 as 3.
        if (this.decimalFormat == null) {
            this.decimalFormat = new DecimalFormat("#.##");
        }

        // Debug statistics text; it is built but not shown
        String debugText = "FPS : " + Gdx.graphics.getFramesPerSecond() + "\nBox2D Bodies : " + game.uiState.world.getBodyCount() + "\nDistance Travelled : " + this.decimalFormat.format(game.uiState.tracker.getDistance()) + "\nDeltaSpeed from levelHelper : " + this.decimalFormat.format(game.uiState.difficulty.speed) + "\nStateTime : " + this.decimalFormat.format(game.uiState.difficulty.distance) + "\nColumnLevel : " + this.decimalFormat.format(game.uiState.difficulty.level) + "\nProbLevel : " + this.decimalFormat.format(game.uiState.difficulty.getFirstMeterFraction());
    }

    /**
     * Only sets the goal; renderWorld eases toward it, and only while cameraZoom.state is 2. A
     * value equal to the current zoom leaves the previous goal in place.
     */
    public final void setZoomGoal(float zoom) {
        if (zoom != this.camera.zoom) {
            this.zoomGoal.set(zoom, 1.0F);
        }

    }

    /**
     * True while the cloud tween's phase is 0.
     */
    public final boolean isWeatherIdle() {
        return this.cloudController.phase == 0;
    }

    public final void showDialog(RunRecord record) {
        this.hud.challengeBanner.show(false, record);
    }

    /**
     * Stores the flag in hud.previewActive, hides the preview and calls the tutorial's show with
     * false on uiTweens.
     */
    @Override
    public final void onSoundChanged(boolean muted) {
        this.hud.previewActive = muted;
        this.hud.hidePreview();
        this.hud.tutorial.show(false, game.uiTweens);
    }

    /**
     * The first time with no level set, shows the preview and records that in preferences, so
     * later calls take the else branch. Otherwise it marks the preview active, starts the
     * three-two-one countdown and schedules a delayed HUD call, with timings depending on
     * reducedAudio.
     */
    public final void showIntroHint() {
        if (!util.NetworkUtil.getPreferences().getBoolean(
                "k.hsi4", false) && game.levelScreen.level == null) {
            this.hud.showPreview(true);
            Preferences preferences = util.NetworkUtil.getPreferences();
            // Flushing writes the flag out at once.
            preferences.putBoolean("k.hsi4", true);
            preferences.flush();
        } else {
            this.hud.previewActive = true;
            this.hud.threeTwoOne.show(false, game.reducedAudio ? 3.5F : 1.8F, game.reducedAudio ? 1.0F : 1.75F);
            // Because of precedence, reducedAudio selects 3.8 outright; only the other branch
            // subtracts duration / 2.4 and adds duration / 4.2, e.g. duration 1.2 gives 2.8 - 0.5
            // + 0.2857 ≈ 2.586.
            this.hud.scheduleDelayedCall(game.reducedAudio ? 3.8F : 2.8F - this.hud.threeTwoOne.duration / 2.4F + this.hud.threeTwoOne.duration / 4.2000003F);
        }
    }

    /**
     * fadeIn ignores progress and passes the blur effect; fadeOut uses progress. updateAndRender
     * calls this with fadeIn true after a pending redraw.
     */
    public final void transition(boolean fadeIn, float progress, TweenManager tweenManager) {
        if (fadeIn) {
            this.transitionOverlay.fadeIn(false, this.rainEffects, tweenManager);
        } else {
            this.transitionOverlay.fadeOut(progress, tweenManager);
        }

    }

    /**
     * A strobing flash at half strength starts, the red cube's music and sound play, and the cloud
     * tween starts again.
     */
    public final void restart() {
        this.spikesRenderer.flash(this, 0.5F, false);
        game.absorbRedCube();
        // cloudController was built with a CloudListener, which turns the spikes flash off when
        // this tween finishes.
        this.cloudController.startTween(this.farCloudLayer, this.midCloudLayer, game.tweens);
    }

    /**
     * Adds this run's cube count, score, distance and sphere count to running totals in
     * preferences, then resets progress. Each total is read with a default of 0, so the first save
     * stores the run's own value, e.g. a stored 40 plus 12 cubes becomes 52; each total is flushed
     * separately.
     */
    public final void saveStats() {
        this.hud.onLevelComplete();

        // Add this run's totals to the stored ones
        long coins = game.uiState.tracker.getCubeCount();
        Preferences preferences = util.NetworkUtil.getPreferences();
        preferences.putLong("k.tcc23", coins + preferences.getLong("k.tcc23", 0L));
        preferences.flush();

        long score = game.uiState.tracker.getScore();
        preferences = util.NetworkUtil.getPreferences();
        preferences.putLong("k.tsc22", score + preferences.getLong("k.tsc22", 0L));
        preferences.flush();

        float distance = game.uiState.tracker.getDistance();
        preferences = util.NetworkUtil.getPreferences();
        preferences.putFloat("k.tdt25", distance + preferences.getFloat("k.tdt25", 0.0F));
        preferences.flush();

        int count = game.uiState.tracker.getSphereCount();
        preferences = util.NetworkUtil.getPreferences();
        preferences.putInteger("k.tsc26", count + preferences.getInteger("k.tsc26", 0));
        preferences.flush();

        game.levelScreen.game.progress.reset();
    }

    /**
     * Only true acts: zoom moves to target 1 on game.tweens, and the player starts auto-running
     * with jumping enabled. False changes nothing.
     */
    @Override
    public final void onMusicChanged(boolean soundEnabled) {
        if (soundEnabled) {
            this.cameraZoom.setZoomTarget(1, game.tweens, 1.0F);
            game.uiState.player.autoRun = true;
            game.uiState.player.setJumpEnabled(true);
        }

    }

    /**
     * Releases the objects this view created; the atlases come from the asset manager and are not
     * disposed here. debugOverlay is the only one checked for null.
     */
    @Override
    public final void dispose() {
        if (this.debugOverlay != null) {
            this.debugOverlay.dispose();
        }

        this.batch.dispose();
        this.shapeRenderer.dispose();
        this.rainEffects.dispose();
        this.warpRenderer.dispose();
        this.sunRenderer.dispose();
        this.dustRenderer.dispose();
        this.magicalRenderer.dispose();
        this.hud.dispose();
        this.postProcessor.dispose();
    }
}
