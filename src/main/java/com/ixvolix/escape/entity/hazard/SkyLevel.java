/*
 * Generates and runs an endless side-scrolling level inside one Box2D world. Buildings with
 * randomly stepped roof heights are appended ahead of the player and dressed with bear traps,
 * chains, wrecking balls, birds, floating blocks and collectible orbs, then culled once they fall
 * behind the camera. reset() creates the start building and the player and must run before
 * update(), which steps the world, advances and culls every list, and extends the level when the
 * player nears the last building. The GameEventListener handlers update score and hazard state
 * directly but only queue player-body changes and warp requests in pending fields, which update()
 * applies outside world.step. A warp moves the state through running_warpping_distance or
 * running_warpping_sky, during which update() only waits for the camera to reach warpTarget and
 * then teleports the player.
 */
package com.ixvolix.escape.entity.hazard;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.RunSession;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.effects.BuildingRenderer;
import com.ixvolix.escape.effects.WaterEffect;
import com.ixvolix.escape.entity.EvilCube;
import com.ixvolix.escape.entity.Stamina;
import com.ixvolix.escape.entity.StaminaListener;
import com.ixvolix.escape.entity.StaminaState;
import com.ixvolix.escape.entity.WarpSensor;
import com.ixvolix.escape.entity.WarpType;
import com.ixvolix.escape.entity.actor.PlayerController;
import com.ixvolix.escape.entity.actor.PlayerListener;
import com.ixvolix.escape.entity.building.TrackNode;
import com.ixvolix.escape.entity.building.TrackSegment;
import com.ixvolix.escape.physics.GameEventListener;

import java.util.Iterator;
import net.dermetfan.gdx.physics.box2d.Box2DUtils;

/**
 * Owns the World and every body in it: each culling loop destroys a body before dropping its entry
 * from the matching Array, so the lists and the world stay in step.
 */
public final class SkyLevel implements Disposable, GameEventListener, StaminaListener {
    /**
     * Set by handleWarp and consumed once by update() after the world step; distance takes
     * precedence when both are set in the same frame.
     */
    private boolean distanceWarpPending = false;
    private boolean skyWarpPending = false;
    public Iterator<TrackNode> buildingIterator;
    public Iterator<Platform> blockIterator;
    public Iterator<WreckBall> balloonIterator;
    public Iterator<BearTrap> cubeIterator;
    public Iterator<MagicalItem> orbIterator;
    public Iterator<Bird> birdIterator;
    public Iterator<Chain> zipIterator;
    public TrackNode currentBuilding;
    /**
     * Landing point for the current warp: set 3.3 below the landing warp sensor, then copied into
     * the player's transform when the camera gets within 10 units of it.
     */
    public Vector2 warpTarget = new Vector2();
    private Iterator<WarpSensor> warpIterator;
    private TrackNode lastBuilding;
    private WarpSensor currentWarp;
    private float newBuildingX;
    private float warpX;
    private float warpY;
    private Platform currentBlock;
    private GroundSegment platform;
    /**
     * World x of the most recent warp or floating block; the warp gate in update() subtracts it
     * from tracker.getDistance() to space warps at least 300 apart.
     */
    private float lastWarpX;
    private WarpSensor lastWarp;
    /**
     * difficulty.distance at the last red-cube spawn, or the current distance while spawning is
     * suppressed, so the spawn interval is measured from here.
     */
    private float lastDroneTime;
    private int buildingKind;
    public PlayerController player;
    public Array<TrackNode> buildings;
    public Array<WarpSensor> warpZones;
    public Array<Platform> floatingBlocks;
    public Array<BearTrap> cubes;
    public Array<WreckBall> balloons;
    public Array<MagicalItem> orbs;
    public Array<Bird> birds;
    public Array<Chain> zips;
    private MagicalItem currentOrb;
    public GameState state;
    private Bird currentBird;
    private BearTrap currentCube;
    private WreckBall lastBalloon;
    private WreckBall currentRope;
    private Chain currentZip;
    public EvilCube drone;
    public World world;
    public RunSession game;
    public Stamina energy;
    public ScoreTracker tracker;
    public ProgressTracker difficulty;
    /**
     * Starts at 1 in reset() and grows by 4 each time buildLevel() is triggered from update(),
     * capped at 21.
     */
    private float speedBoost;
    /**
     * Width multiplier for the next distance-warp stretch; -1 means the default of 18 viewport
     * widths, a positive value comes from a sky-down warp.
     */
    private float warpScale = -1f;
    /**
     * Each pending flag pairs with the value next to it; contact handlers fill the value and raise
     * the flag, update() applies and clears it before world.step.
     */
    private boolean velocityPending = false;
    private Vector2 pendingVelocity = new Vector2();
    private float damping;
    /**
     * World x that the first building of a distance warp is measured from; -1 means continue after
     * lastBuilding instead.
     */
    private float pendingWarpX = -1f;
    private boolean dampingPending = false;
    private boolean transformPending = false;
    private Vector2 pendingTransform = new Vector2();
    /**
     * Signed roof-height step between consecutive buildings, shared by the create methods and
     * possibly flipped by createBuildingAt.
     */
    private float buildingOffset;
    private Callback swingCallback = new ChainListener(this);
    private WarpSensor pendingWarp;
    /**
     * Building index of the last counted landing and release; -2 means none, and each one resets
     * the other so alternating landings and take-offs on one building are each counted once.
     */
    private int touchDownId = -2;
    private int touchReleaseId = -2;
    /**
     * Listeners created once and reused: the tween callback for delayed chain falls and the player
     * listener attached to every timed hurt state.
     */
    private TweenCallback fallCallback = new TweenCompleteListener(this);
    private PlayerListener playerCallback = new GameOverListener(this);
    private boolean particleLeft;
    private float buildingY;
    private MagicalPathBuilder spawner;

    /**
     * Picks a random style index over the full partNames table, 0 to length - 1 inclusive.
     */
    private static int randomBuildingStyle() {
        return MathUtils.random(BuildingRenderer.partNames.length - 1);
    }

    /**
     * Building kinds are 1-based here, so kind 6 reads frontLayouts[5].
     */
    private static int randomBuildingIndex(int newBuildingKind) {
        return MathUtils.random(BuildingRenderer.frontLayouts[newBuildingKind-1].names.length - 1);
    }

    /**
     * Returns one random back-layout index per floor; callers pass the segment's getStage() as the
     * floor count.
     */
    private static int[] randomIndices(int newBuildingKind,  int floors) {
        int[] indices = new int[floors];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = MathUtils.random(BuildingRenderer.backLayouts[newBuildingKind-1].names.length - 1);
        }
        return indices;
    }

    /**
     * Chooses a roof step of 2 to 5, made negative with 35% chance, so roofs step up more often
     * than down.
     */
    private TrackNode createBuilding(int newBuildingKind) {
        float offset = MathUtils.random(2f, 5f);
        int randomSign = MathUtils.randomBoolean(0.35f) ? -1 : 1;
        buildingOffset = randomSign * offset;
        return createBuildingAtSpeed(newBuildingKind, buildingOffset);
    }

    /**
     * Rolls a fresh gap of 3 to 15 into buildingGap, then places the building that far past the
     * previous one.
     */
    private TrackNode createBuildingAtSpeed(int newBuildingKind, float offset) {
        buildingGap = MathUtils.random(3f, 15f);
        return createBuildingWithGap(newBuildingKind, offset, buildingGap);
    }

    private TrackNode createBuildingWithGap(int newBuildingKind, float offset, float newBuidlingGap) {
        // The new x is the last building's x plus its segment.getPosition(), used here as its
        // horizontal span, plus the gap; the y repeats the last building's y.
        buildingX = lastBuilding.body.getPosition().x + lastBuilding.segment.getPosition() + newBuidlingGap;
        buildingY = lastBuilding.body.getPosition().y;
        return createBuildingAt(newBuildingKind, offset, newBuidlingGap, buildingX,buildingY);
    }

    /**
     * Creates the segment, registers its bodies and may attach a water or dust particle effect; it
     * reads lastBuilding but leaves it and the buildings list for the caller to update.
     */
    private TrackNode createBuildingAt(final int newBuildingKind, float offset, final float newBuildingGap, float posX, float posY) {
        boolean waterSpawned=false;
        buildingGap = newBuildingGap;
        buildingOffset = offset;
        // never let the roof drop below the base height
        if(lastBuilding.segment.getEnd()+buildingOffset < TrackSegment.getBaseHeight()){
            // For example a previous end of 10, step -4 and base 8 would give 6, so the step
            // becomes +4 and the new roof value is 14.
            buildingOffset = -buildingOffset;
        }
        buildingX = posX;
        buildingY = posY;
        // The new segment's first argument is the previous segment's getEnd() shifted by the step,
        // which chains roof heights from building to building.
        newBuildingX = lastBuilding.segment.getEnd() + buildingOffset;
        TrackSegment track = new TrackSegment(newBuildingX, newBuildingKind);
        // The layout needs the floor count, so the segment is built first and laid out afterwards.
        track.setLayout(randomBuildingIndex(newBuildingKind), randomIndices(newBuildingKind, track.getStage()), randomBuildingStyle());
        TrackNode newBuilding = new TrackNode(new Vector2(buildingX, buildingY), track);
        registerBuilding(newBuilding);
        // Water pipe effect with 13% chance; the dust check below runs only when no water was
        // added, giving dust about 0.87 × 0.13 ≈ 11% overall.
        if(MathUtils.randomBoolean(0.13f)) {
            ParticleEffectPool.PooledEffect pooledEffect = game.levelController.weatherRenderer.pool.obtain();
            waterSpawned = true;
            // A segment with getStage() 0 always takes the left placement; otherwise left wins 35%
            // of the time.
            particleLeft = (MathUtils.randomBoolean(0.35f) || newBuilding.segment.getStage() == 0);
            // The left pipe sits 0.4 pipe widths before the building's x, the right one 0.13; the
            // y then uses the full getEnd() or getEnd() minus getWidth() to match.
            float pipeX = particleLeft ? newBuilding.body.getPosition().x - WaterEffect.pipeWidth * 0.4f : newBuilding.body.getPosition().x - WaterEffect.pipeWidth * 0.13f;
            float pipeY = newBuilding.body.getPosition().y;
            pooledEffect.setPosition(pipeX, pipeY + (particleLeft ? newBuilding.segment.getEnd() : newBuilding.segment.getEnd() - newBuilding.segment.getWidth()) - game.levelController.weatherRenderer.pipeHeight * 1.5f);
            game.levelController.weatherRenderer.activeEffects.add(pooledEffect);
        }
        if(!waterSpawned && MathUtils.randomBoolean(0.13f)) {
            ParticleEffectPool.PooledEffect pooledEffect = game.levelController.dustRenderer.pool.obtain();
            pooledEffect.setPosition(newBuilding.body.getPosition().x + newBuilding.segment.getPosition()*0.1f, newBuilding.body.getPosition().y+ newBuilding.segment.getEnd() - newBuilding.segment.getWidth()*0.05f);
            game.levelController.dustRenderer.activeEffects.add(pooledEffect);
        }
        return newBuilding;
    }

    /**
     * Adds a bear trap at the given point to the cube list.
     */
    private void addCube(float x, float y) {
        BearTrap bearTrap = new BearTrap(new Vector2(x, y), world);
        cubes.add(bearTrap);
    }

    /**
     * Also records the block in lastBlock, which the staircase and sky-level code read back for
     * width and position.
     */
    private void addFloatingBlock(float x, float y, int length) {
        Platform block = new Platform(new Vector2(x, y), world, length);
        floatingBlocks.add(block);
        lastBlock = block;
    }

    /**
     * Also records the sensor in lastWarp, so callers can disable the just-added landing warp or
     * read the previous warp's x before adding a new one.
     */
    private void addWarpZone(float x, float y, WarpType type) {
        WarpSensor newWarpSensor = new WarpSensor(new Vector2(x, y), world, type);
        warpZones.add(newWarpSensor);
        lastWarp = newWarpSensor;
    }

    /**
     * Orbs get the session's tween manager, used by stopBobbing when they are culled.
     */
    private void addOrb(float x, float y, MagicalKind type) {
        MagicalItem orb = new MagicalItem(new Vector2(x, y), type, world, game.tweens);
        orbs.add(orb);
    }

    /**
     * Body creation is delegated to the layer renderer, which builds the fixtures for the node in
     * this world.
     */
    private void registerBuilding(TrackNode newBuilding) {
        game.levelController.layerRenderer.createBodies(newBuilding, world);
    }

    /**
     * Appends buildings until their summed advance reaches four zoomed viewport widths, decorating
     * each with a hazard, a fallback building or birds, then may end the batch with a
     * wrecking-ball building.
     */
    private void buildLevel() {
        OrthographicCamera cam = game.levelController.camera;
        // With a viewport of 30 at zoom 1 the batch covers at least 120 units.
        float totalWidth = 4.0f * cam.viewportWidth * cam.zoom;
        float w = 0;
        boolean firstStop = true;
        while(w < totalWidth) {
            // difficulty.nextPattern() decides the building kind of each regular building in the
            // batch.
            buildingKind = difficulty.nextPattern();
            TrackNode newBuilding = createBuilding(buildingKind);
            // Orb paths need the second meter; the chance is 0.3 plus 0.4 times its fraction, so a
            // fraction of 0.5 gives 50%.
            boolean placedOrbs = difficulty.secondMeterActive &&
                    MathUtils.randomBoolean(0.3f + 0.39999998f * difficulty.getSecondMeterFraction());
            if(placedOrbs) {
                // The path scale is random between 0.7 and 0.7 + 0.3 × fraction; buildPath may
                // return null, in which case nothing is added.
                MagicalItem[] path = spawner.buildPath(lastBuilding, newBuilding, world, game.tweens, MathUtils.random(0.7f, difficulty.getSecondMeterFraction() * 0.3f + 0.7f));
                if(path != null) {
                    orbs.addAll(path);
                    orbs.peek();
                }
            }
            // The first building of every batch gets phase 2, which makes handleBuildingSensor
            // restore zoom 1 when the player leaves it.
            if(firstStop) {
                newBuilding.phase = 2;
                firstStop = false;
            }
            buildings.add(newBuilding);
            // Advance counted as new x minus last x plus the new span: last at 40, new at 65 with
            // span 18 adds 43.
            w += newBuilding.body.getPosition().x - lastBuilding.body.getPosition().x + newBuilding.segment.getPosition();
            lastBuilding = newBuilding;
            // Half the buildings try a roof trap first and fall back to a chain; the other half
            // try in the reverse order.
            if(MathUtils.randomBoolean()) {
                boolean placed = addRoofHazard(newBuilding, false);
                // If the roll or the height and distance limits rule out a trap, a kind 3 or 4
                // building may be inserted and given a forced trap, whose only remaining
                // requirement is stage 3 or more and distance 20 or more.
                if(!placed && mightAddExtraBuilding()) {
                    buildingKind = MathUtils.random(3, 4);
                    newBuilding = createBuilding(buildingKind);
                    buildings.add(newBuilding);
                    w += newBuilding.body.getPosition().x - lastBuilding.body.getPosition().x + newBuilding.segment.getPosition();
                    lastBuilding = newBuilding;
                    placed = addRoofHazard(newBuilding, true);
                }
                // Birds are the last fallback and cover the whole roof when neither hazard was
                // placed.
                if(!placed) {
                    placed = addChainHazard(newBuilding, false);
                    if(!placed && mightAddBuilding()) {
                        buildingKind = 6;
                        newBuilding = createBuilding(buildingKind);
                        buildings.add(newBuilding);
                        w += newBuilding.body.getPosition().x - lastBuilding.body.getPosition().x + newBuilding.segment.getPosition();
                        lastBuilding = newBuilding;
                        placed = addChainHazard(newBuilding, true);
                    }
                    if(!placed) addBirds(newBuilding, 1, true);
                }


            } else {
                // Mirror of the branch above, but the forced chain building here is kind 5 instead
                // of 6.
                boolean placed = addChainHazard(newBuilding, false);
                if(!placed && mightAddBuilding()) {
                    buildingKind = 5;
                    newBuilding = createBuilding(buildingKind);
                    buildings.add(newBuilding);
                    w += newBuilding.body.getPosition().x - lastBuilding.body.getPosition().x + newBuilding.segment.getPosition();
                    lastBuilding = newBuilding;
                    placed = addChainHazard(newBuilding, true);
                }
                if(!placed)  {
                    placed = addRoofHazard(newBuilding, false);
                    if (!placed && mightAddExtraBuilding()) {
                        buildingKind = MathUtils.random(3, 4);
                        newBuilding = createBuilding(buildingKind);
                        buildings.add(newBuilding);
                        w += newBuilding.body.getPosition().x - lastBuilding.body.getPosition().x + newBuilding.segment.getPosition();
                        lastBuilding = newBuilding;
                        placed = addRoofHazard(newBuilding, true);
                    }
                    if(!placed) addBirds(newBuilding, 1, true);
                }
            }
        }
        // From distance 32 on, 70% of batches end with a kind 6 building carrying a wrecking ball;
        // both it and the previous building get phase 1 so the camera zooms out on entering them.
        if (difficulty.distance >= 32 && MathUtils.randomBoolean(0.7f)) {
            lastBuilding.phase = 1;
            buildingKind = 6;
            TrackNode building = createBuilding(buildingKind);
            building.phase = 1;
            buildings.add(building);
            lastBuilding = building;
            // The ball hangs from the middle of the roof.
            balloonX = building.body.getPosition().x + building.segment.getPosition()/2;
            float y = building.body.getPosition().y;
            // The anchor sits 22.1 above the roof and the ball is created with length 20, so the
            // trigger offset of -22.1 below brings the trigger down to roof level.
            balloonY = building.segment.getEnd() + y + 2.1f + 20f;
            // MathUtils.random with swapped bounds still returns a value between 0.25 and 0.5, so
            // the trigger lies a quarter to a half span left of the anchor.
            float lroller = -lastBuilding.segment.getPosition() * MathUtils.random(0.5f, 0.25f);
            WreckBall newRoller = new WreckBall(new Vector2(balloonX, balloonY), 20f, world);
            newRoller.createTrigger(new Vector2(lroller, -22.1f), world);
            balloons.add(newRoller);
            lastBalloon = newRoller;
            // With 66% chance an orb is placed 0.18 spans left of the anchor and 45% to 70% of the
            // rope length below it.
            if(MathUtils.randomBoolean(0.66f)) {
                argX = lastBalloon.anchorBody.getPosition().x-(lastBuilding.segment.getPosition() * 0.18f);
                argY = lastBalloon.anchorBody.getPosition().y-(lastBalloon.length* MathUtils.random(0.45f, 0.7f));
                addOrb(argX, argY, MagicalKind.magical_cube);
            }
        }



    }

    /**
     * Places a bear trap on the roof and sometimes an orb before it; returns whether a trap was
     * placed so buildLevel can choose a fallback.
     */
    private boolean addRoofHazard(TrackNode newBuilding, boolean fromForcedBuildingCreation) {
        boolean placed = false;
        // Only buildings of stage 3 or more qualify, and only from difficulty distance 20.
        if(newBuilding.segment.getStage() >= 3 && difficulty.distance >= 20){
            // The chance grows from 23% to 45% as the first meter fraction goes from 0 to 1;
            // forced placement skips the roll.
            if(fromForcedBuildingCreation ||  MathUtils.randomBoolean(0.23f + 0.21999998f * difficulty.getFirstMeterFraction())) {
                // When right is true the trap goes at the roof middle minus 2, otherwise 8 before
                // the span's end.
                boolean right =  MathUtils.randomBoolean(0.4f);
                if(right) {
                    trapX = newBuilding.body.getPosition().x + newBuilding.segment.getPosition()/2-2;
                } else {
                    trapX = newBuilding.body.getPosition().x + newBuilding.segment.getPosition()-8;
                }
                trapY = newBuilding.body.getPosition().y + newBuilding.segment.getEnd();
                BearTrap newCube = new BearTrap(new Vector2(trapX, trapY), world);
                cubes.add(newCube);
                // The orb only accompanies the far trap, at a quarter of the way along the span
                // and 5.85 above the roof.
                if(!right && MathUtils.randomBoolean(0.7f)){
                    argX = newBuilding.body.getPosition().x + (newBuilding.segment.getPosition() - 4) *0.25f;
                    argY = newBuilding.body.getPosition().y + newBuilding.segment.getEnd()+5.85f;
                    addOrb(argX, argY, MagicalKind.magical_cube);
                }
                placed = true;
            }
        }
        return placed;
    }

    /**
     * 5% chance at a first meter fraction of 0, rising to 32% at 1.
     */
    private boolean mightAddExtraBuilding() {
        return MathUtils.randomBoolean(0.05f + 0.26999998f * difficulty.getFirstMeterFraction());
    }

    /**
     * Places a chain at 30% of the roof span on buildings of stage 5 or more once distance reaches
     * 50; returns whether it was placed.
     */
    private boolean addChainHazard(TrackNode newBuilding, boolean fromForcedBuildingCreation) {
        boolean placed = false;
        if(newBuilding.segment.getStage() >= 5 && difficulty.distance >= 50) {
            if(  (fromForcedBuildingCreation || MathUtils.randomBoolean(0.70f))) {
                chainX = newBuilding.body.getPosition().x + newBuilding.segment.getPosition() * 0.3f;
                chainY = newBuilding.body.getPosition().y + newBuilding.segment.getEnd();
                // The two vectors are passed to Chain as offsets from the roof point; the second
                // one's x is random between -6 and -2.
                Chain chain = new Chain(new Vector2(chainX, chainY), world, new Vector2(-18.55f, -10f), new Vector2(MathUtils.random(-6f, -2f), -10f));
                chain.setListener(swingCallback);
                // The chain's sensor is created by the bird renderer, and swingCallback is the
                // listener shared by all chains.
                game.levelController.birdRenderer.createSensor(chain, world);
                zips.add(chain);
                placed = true;
            }
        }
        return placed;
    }

    /**
     * 5% chance at fraction 0, rising to 40% at fraction 1.
     */
    private boolean mightAddBuilding() {
        return MathUtils.randomBoolean(0.05f + 0.35f * difficulty.getFirstMeterFraction());
    }

    public SkyLevel(RunSession game) {
        this.game = game;
        // Gravity of -25 in y; the second argument lets Box2D put resting bodies to sleep.
        world = new World(new Vector2(0, -25f), true);
        energy = new Stamina(this);
        tracker = new ScoreTracker(game.levelScreen.game.progress, game.levelController.endListener);
        difficulty = new ProgressTracker();
        spawner = new MagicalPathBuilder();
        // The level starts paused with empty lists; reset() builds the first content and switches
        // to running_normally.
        state = GameState.paused;
        buildings = new Array<TrackNode>();
        warpZones = new Array<WarpSensor>();
        floatingBlocks = new Array<Platform>();
        cubes = new Array<BearTrap>();
        balloons = new Array<WreckBall>();
        orbs = new Array<MagicalItem>();
        birds = new Array<Bird>();
        zips = new Array<Chain>();
    }

    /**
     * Starts a run: resets counters and difficulty, builds the start building and the player on
     * its roof, then generates the first batch. The lists are not cleared here.
     */
    public void reset() {
        lastWarpX = 0;
        // Restarts the TrackNode index counter, which handleBuildingHit compares against the touch
        // ids.
        TrackNode.instanceCount = 0;
        state = GameState.running_normally;
        speedBoost = 1;
        difficulty.reset();
        lastDroneTime = 0;
        // The start building is always kind 6 and its segment takes 15 as the first argument.
        buildingKind = 6;
        TrackSegment startBuildingTrack = new TrackSegment(15, buildingKind);
        startBuildingTrack.setLayout(randomBuildingIndex(buildingKind),randomIndices(buildingKind, startBuildingTrack.getStage()), randomBuildingStyle());
        buildingX = 4;
        buildingY = 0;
        TrackNode startBuilding = new TrackNode(new Vector2(buildingX, buildingY), startBuildingTrack);
        // Phase 2 and active true: leaving it resets the zoom, and landings on it play sounds.
        startBuilding.phase = 2;
        startBuilding.active = true;
        registerBuilding(startBuilding);
        // Birds cover the right-hand 60% of the start roof.
        addBirds(startBuilding, 0.6f, true);
        buildings.add(startBuilding);
        lastBuilding = null;
        lastBuilding = startBuilding;
        // The player spawns at x 7, on top of the start body's highest point as reported by
        // Box2DUtils.maxY.
        Vector2 playerPos = new Vector2(7, lastBuilding.body.getPosition().y + Box2DUtils.maxY(lastBuilding.body));
        player = new PlayerController(playerPos, world);
        // Jumping and auto-run start disabled here.
        player.setJumpEnabled(false);
        player.autoRun = false;
        // buildLevel reads lastBuilding, so it must be set to the start building first.
        buildLevel();
    }

    /**
     * Called every frame. Running states step and maintain the world; the two warping states only
     * wait for the camera and teleport the player.
     */
    public void update(float delta) {

        if (state.equals(GameState.running_normally) || state.equals(GameState.running_sky)) {
            // Difficulty advances only in normal running while the player's state is not 0 and it
            // is on the ground, so airtime and sky runs do not raise it.
            if (state.equals(GameState.running_normally) && player.state.state != 0 && !player.state.isAirborne()) {
                difficulty.update(delta);
                // The second meter switches on from distance 14 and the first from 20; once on
                // they stay on until difficulty is reset.
                if(!difficulty.firstMeterActive && difficulty.distance > 20) difficulty.firstMeterActive = true;
                if(!difficulty.secondMeterActive && difficulty.distance > 14) difficulty.secondMeterActive = true;
            }
            // body changes queued by the contact handlers are applied here
            if (velocityPending) {
                velocityPending = false;
                // Applying velocity, transform and damping here, outside world.step, is required
                // by Box2D for setTransform; the handlers only stored the values.
                player.body.setLinearVelocity(pendingVelocity);
            }
            if (transformPending) {
                transformPending = false;
                player.body.setTransform(pendingTransform, player.body.getAngle());
            }
            if (dampingPending) {
                dampingPending = false;
                player.body.setLinearDamping(damping);
            }


            float speedMod = difficulty.speed;
            // The step is scaled by difficulty speed and the time scale that the red-cube squeeze
            // raises, with 10 velocity and 10 position iterations.
            world.step(speedMod * delta * game.levelController.cloudController.scale.floatValue(), 10, 10);
            // Stamina, score and player are updated after the step so they see the new body
            // positions.
            energy.update(delta);
            tracker.updateFromGame(this, delta);
            player.update(delta);
            // Dropping to y 0 or below sets the timed fall state 9 once, as the ground edge does.
            if (player.body.getPosition().y <= 0) {
                if(player.state.state!=9){player.setStateTimed(9, 0.6f); player.setListener(playerCallback);}
            }
            // Each list below is culled against a line left of the camera centre: buildings at one
            // zoomed viewport width, most others at 0.6, chains at 0.7.
            buildingIterator = buildings.iterator();
            while (buildingIterator.hasNext()) {
                currentBuilding = buildingIterator.next();
                currentBuilding.advance(delta);

                // A building is removed once its right end, x plus span, passes the cull line; its
                // body is destroyed before the entry is removed.
                if (currentBuilding.body.getPosition().x + currentBuilding.segment.getPosition() < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * game.levelController.camera.zoom) {
                    world.destroyBody(currentBuilding.body);
                    buildingIterator.remove();
                }
            }
            // Warp sensors also accumulate a timer each frame and are removed 3.3 units past their
            // x.
            warpIterator = warpZones.iterator();
            while (warpIterator.hasNext()) {
                currentWarp = warpIterator.next();
                currentWarp.timer += delta;
                // With viewport 30 and zoom 1 the line is 18 units left of the camera centre.
                if (currentWarp.body.getPosition().x + 3.3f < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.6 * game.levelController.camera.zoom) {
                    world.destroyBody(currentWarp.body);
                    warpIterator.remove();
                }
            }
            // Floating blocks advance their offset and are removed once x plus width passes the
            // line.
            blockIterator = floatingBlocks.iterator();
            while (blockIterator.hasNext()) {
                currentBlock = blockIterator.next();
                currentBlock.offset += delta;
                if (currentBlock.body.getPosition().x + currentBlock.width < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.6f * game.levelController.camera.zoom) {
                    world.destroyBody(currentBlock.body);
                    blockIterator.remove();
                }
            }
            // Traps are updated, then removed 4 units past their x.
            cubeIterator = cubes.iterator();
            while (cubeIterator.hasNext()) {
                currentCube = cubeIterator.next();
                currentCube.update(delta);
                if (currentCube.body.getPosition().x + 4.0f < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.6f * game.levelController.camera.zoom) {
                    world.destroyBody(currentCube.body);
                    cubeIterator.remove();
                }
            }
            // Wrecking balls are measured from the anchor plus rope length and are freed through
            // their own destroy, which handles their several bodies; surviving ones are updated.
            balloonIterator = balloons.iterator();
            while (balloonIterator.hasNext()) {
                currentRope = balloonIterator.next();
                if (currentRope.anchorBody.getPosition().x + currentRope.length < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.6f * game.levelController.camera.zoom) {
                    currentRope.destroy(world);
                    balloonIterator.remove();
                } else {
                    currentRope.update(delta);
                }
            }
            // Orbs stop their bobbing tween before the body is destroyed, so no tween is left on a
            // removed item.
            orbIterator = orbs.iterator();
            while (orbIterator.hasNext()) {
                currentOrb = orbIterator.next();
                currentOrb.update(delta);
                if (currentOrb.body.getPosition().x + 1.69f < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.6f * game.levelController.camera.zoom) {
                    currentOrb.stopBobbing();
                    world.destroyBody(currentOrb.body);
                    orbIterator.remove();
                }
            }
            // Birds left behind are destroyed; the rest are updated and may flap once they reach
            // the visible area.
            birdIterator = birds.iterator();
            while (birdIterator.hasNext()) {
                currentBird = birdIterator.next();
                if (currentBird.body.getPosition().x + 0.1f < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.6f * game.levelController.camera.zoom) {
                    world.destroyBody(currentBird.body);
                    birdIterator.remove();
                } else {
                    currentBird.update(delta);
                    // A bird whose x plus half width is left of the camera's right edge gets a 30%
                    // chance to switch to flapping if it has not flapped yet.
                    if (currentBird.body.getPosition().x + game.levelController.flyerRenderer.halfWidth < game.levelController.camera.position.x + game.levelController.camera.viewportWidth * 0.5f * game.levelController.camera.zoom) {
                        if (MathUtils.randomBoolean(0.3f) && !currentBird.hasFlapped()) currentBird.setState(BirdState.sitting_flapping);
                        // flapped is set on every frame the bird is in view, whatever the roll.
                        currentBird.flapped = true;
                    }
                }

            }
            // The red cube is created lazily and reused; once it passes the camera's left edge it
            // is put in state 2 and its sound faded, after which it keeps updating.
            if (drone != null) {
                if (drone.state != 2 &&
                        drone.body.getPosition().x < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.5f * game.levelController.camera.zoom) {
                    drone.setState(2);
                    game.fadeOutRedCube();
                } else {
                    drone.update(delta);
                }
            }
            // Chains hold two bodies and both are destroyed when the chain passes 0.7 viewport
            // widths left.
            zipIterator = zips.iterator();
            while (zipIterator.hasNext()) {
                currentZip = zipIterator.next();
                if (currentZip.body.getPosition().x < game.levelController.camera.position.x - game.levelController.camera.viewportWidth * 0.7f * game.levelController.camera.zoom) {
                    world.destroyBody(currentZip.body);
                    world.destroyBody(currentZip.spareBody);
                    zipIterator.remove();
                } else {
                    currentZip.update(delta);
                }
            }
            // Distance warps generate a fresh stretch of buildings ahead of the player now, while
            // the player is still at the entry warp.
            if(distanceWarpPending) {
                distanceWarpPending = false;
                WarpSensor warp = pendingWarp;
                // From here until the camera arrives, the warping branch at the bottom of update()
                // runs instead of the world step.
                state = GameState.running_warpping_distance;
                OrthographicCamera cam = game.levelController.camera;
                // The default length is 18 zoomed viewport widths; a sky-down warp's warpScale of
                // 33 divided by the zoomed width turns this back into exactly 33 units.
                float width =  warpScale < 0 ? 18f * cam.viewportWidth * cam.zoom : warpScale * cam.viewportWidth * cam.zoom;
                boolean firsta = true;
                float w = 0;
                // Only the first building can start from pendingWarpX; the loop sets it to -1 so
                // later ones chain after lastBuilding.
                float xToStartFrom = pendingWarpX;
                while(w < width) {
                    // Diagnostic logs are written only on the first iteration, tracked by firsta.
                    if(firsta)Log2.log("e", "LOOP", "in that fucking while loop : createdSoFar:"+w+" ; createForWidth:"+width);
                    float newBuildingGap = MathUtils.random(3f, 15f);
                    buildingKind = difficulty.nextPattern();
                    // Without a start x the building goes after the last one; with one it goes a
                    // random 3 to 15 gap past that x.
                    if(xToStartFrom < 0) {
                        buildingX = lastBuilding.body.getPosition().x+lastBuilding.segment.getPosition()+newBuildingGap;
                        if(firsta) Log2.log("e", "LOOP", "xToStartFrom is less than zero thus calculating : new buiding x="+buildingX+" ; newBuidlingGap="+newBuildingGap+" ; lastBuidlingPos="+lastBuilding.position.x);
                    } else {
                        buildingX = newBuildingGap + xToStartFrom;
                        if(firsta)Log2.log("e", "LOOP", "xToStartFrom is positive : new buiding x="+buildingX+" ; newBuidlingGap="+newBuildingGap+" ; xToStartFrom="+xToStartFrom);
                    }
                    // Warp stretches always use y 0, unlike createBuildingWithGap, which copies
                    // the last building's y.
                    buildingY = 0;
                    float offset = MathUtils.random(2f, 5f);
                    // Here the step is negative with 50% chance, unlike the 35% in createBuilding.
                    int randomSign = MathUtils.randomBoolean() ? -1 : 1;
                    buildingOffset = randomSign * offset;
                    TrackNode newBuilding = createBuildingAt(buildingKind, buildingOffset, newBuildingGap, buildingX, buildingY);
                    buildings.add(newBuilding);
                    // A stretch starting from a warp x counts gap plus span for its first
                    // building, the later ones count x difference plus span.
                    if(xToStartFrom > 0) {
                        w += newBuildingGap + newBuilding.segment.getPosition();
                    }
                    else {
                        w += newBuilding.body.getPosition().x - lastBuilding.body.getPosition().x + newBuilding.segment.getPosition();
                    }
                    if(w<0 && firsta) Log2.log("e", "LOOP", "created so far came out to be negative : createdSoFar="+w+" ; newBuildingPosX="+newBuilding.body.getPosition().x+" ; lastBuidlingPosX"+lastBuilding.body.getPosition().x+" ; newBuidlingWidth="+newBuilding.segment.getPosition());
                    lastBuilding = newBuilding;
                    firsta = false;
                    xToStartFrom = -1f;
                }
                // The stretch ends on a kind 6 landing building with phase 2, and its warp sits at
                // 20% of its span, 3.3 above the roof.
                buildingKind = 6;
                TrackNode newBuilding = createBuilding(buildingKind);
                newBuilding.phase = 2;
                buildings.add(newBuilding);
                lastBuilding = newBuilding;
                warpX = lastBuilding.body.getPosition().x + lastBuilding.segment.getPosition()*0.2f;
                warpY = lastBuilding.body.getPosition().y + lastBuilding.segment.getEnd() + 3.3f;
                // The previous warp's x is read before addWarpZone replaces lastWarp, so the
                // tracker is credited with the distance between the two warps.
                float previousWarpX = lastWarp.body.getPosition().x;
                addWarpZone(warpX, warpY, WarpType.distanceWarp);
                // The landing warp is disabled so touching it does not trigger another warp;
                // handleWarp ignores disabled sensors.
                lastWarp.enabled = false;
                tracker.update(warpX-previousWarpX);
                lastWarpX = warpX;
                // The target sits at roof level, 3.3 below the landing warp.
                warpTarget.set(warpX,  warpY-3.3f);
            } else if(skyWarpPending) {
                skyWarpPending = false;
                WarpSensor warp = pendingWarp;
                enterWarp(warp);
            }

            // Once the tracker's distance exceeds lastWarpX by 300 and is over 100, a warp section
            // is built: 40% a direct distance warp, otherwise a staircase of blocks leading to a
            // sky warp.
            if (state.equals(GameState.running_normally) && tracker.getDistance() - lastWarpX >= 300 && tracker.getDistance() > 100) {
                // Both branches start with a phase 1 launch building stepped up by 5 and end with
                // a phase 2 landing building stepped down by 5.
                if (MathUtils.randomBoolean(0.4f)) {
                    buildingKind = MathUtils.random(3, 6);
                    buildingOffset = 5;
                    TrackNode newBuilding = createBuildingAtSpeed(buildingKind, buildingOffset);
                    newBuilding.phase = 1;
                    buildings.add(newBuilding);
                    lastBuilding = newBuilding;
                    // With 35% chance the warp or first block moves back by up to 0.8.
                    float wOffset = MathUtils.randomBoolean(0.35f) ? MathUtils.random(0.8f) : 0;
                    // The warp floats 29.08 past the launch building's end and 9 above its roof,
                    // and the landing building follows 25.78 past the launch building.
                    warpX = lastBuilding.body.getPosition().x + lastBuilding.segment.getPosition() + 29.08f - wOffset;
                    warpY = lastBuilding.body.getPosition().y + lastBuilding.segment.getEnd() + 9;
                    addWarpZone(warpX, warpY, WarpType.distanceWarp);
                    lastWarpX = warpX;
                    // The landing building is placed relative to lastBuilding, which is still the
                    // launch building at this point.
                    buildingKind = MathUtils.random(5, 6);
                    buildingOffset = -5;
                    buildingGap = 25.78f;
                    newBuilding = createBuildingWithGap(buildingKind, buildingOffset, buildingGap);
                    newBuilding.phase = 2;
                    buildings.add(newBuilding);
                    lastBuilding = newBuilding;
                } else {

                    // Staircase branch: three floating blocks of length 2, each 0.85 block widths
                    // further on and 4.95 higher than the one before.
                    buildingKind = MathUtils.random(3, 6);
                    buildingOffset = 5;
                    TrackNode newBuilding = createBuildingAtSpeed(buildingKind, buildingOffset);
                    newBuilding.phase = 1;
                    buildings.add(newBuilding);
                    lastBuilding = newBuilding;
                    float xOffset = MathUtils.randomBoolean(0.35f) ? MathUtils.random(0.8f) : 0;
                    // The first block starts 25.6 past the launch building's end and 3 above its
                    // roof.
                    float blockX = lastBuilding.body.getPosition().x + lastBuilding.segment.getPosition() + 25.6f - xOffset;
                    float blockY = lastBuilding.body.getPosition().y + lastBuilding.segment.getEnd() + 3;
                    addFloatingBlock(blockX, blockY, 2);
                    lastWarpX = blockX;
                    // Each block reads lastBlock, which addFloatingBlock just updated, so the
                    // offsets chain from block to block.
                    blockX = lastWarpX + lastBlock.width * 0.85f;
                    blockY = lastBlock.body.getPosition().y + 4.9500003f;
                    addFloatingBlock(blockX, blockY, 2);
                    lastWarpX = blockX;
                    blockX = lastWarpX + lastBlock.width * 0.85f;
                    blockY = lastBlock.body.getPosition().y + 4.9500003f;
                    addFloatingBlock(blockX, blockY, 2);
                    lastWarpX = blockX;
                    // The sky-up warp sits 3.3 before the end of the top block and 3.3 above it.
                    warpX = lastWarpX + lastBlock.width - 3.3f;
                    warpY = lastBlock.body.getPosition().y + 3.3f;
                    addWarpZone(warpX, warpY, WarpType.skyWarpUp);
                    lastWarpX = warpX;
                    buildingKind = MathUtils.random(5, 6);
                    buildingOffset = -5;
                    buildingGap = 22.300001f;
                    // The landing building is 22.3 past the launch building and sits under the
                    // staircase.
                    newBuilding = createBuildingWithGap(buildingKind, buildingOffset, buildingGap);
                    newBuilding.phase = 2;
                    buildings.add(newBuilding);
                    lastBuilding = newBuilding;
                }
            }
            // Red-cube spawning starts at difficulty distance 10, which also switches on the third
            // meter.
            if (difficulty.distance >= 10) {
                if (!difficulty.thirdMeterActive) {
                    difficulty.thirdMeterActive = true;
                }
                // The threshold is re-rolled every frame between 30 - 15 × fraction and 30: at
                // fraction 0 it is always 30, at fraction 1 a spawn can happen once 15 have passed
                // and is certain after 30.
                if (difficulty.distance - lastDroneTime > MathUtils.random(30-(15f*difficulty.getThirdMeterFraction()), 30f)) {
                    // When weather is idle no cube spawns, but the timer is still reset, so the
                    // next chance waits a full interval.
                    if (!game.levelController.isWeatherIdle()) {
                        if (drone == null) {
                            drone = new EvilCube(new Vector2(), world);
                        }
                        // Spawns just past the right edge, 0.65 zoomed widths from the centre, and
                        // up to 0.3 zoomed heights above the camera centre.
                        drone.setPosition(new Vector2(game.levelController.camera.position.x + game.levelController.camera.viewportWidth * 0.65f * game.levelController.camera.zoom,
                                game.levelController.camera.position.y + game.levelController.camera.viewportHeight * game.levelController.camera.zoom * MathUtils.random(0.3f)));
                        drone.startTween(0, game.tweens);
                        lastDroneTime = difficulty.distance;
                        game.playRedCubeLoop();
                    } else {
                        lastDroneTime = difficulty.distance;
                    }
                }
            } else {
                // Below distance 10 the timer follows the distance, so the first interval is
                // measured from 10.
                lastDroneTime = difficulty.distance;
            }
            // When the player is within two zoomed viewport widths of the last building, the next
            // batch is generated; this is skipped in sky runs and during warp setup.
            if (state.equals(GameState.running_normally) && player.body.getPosition().x >= lastBuilding.body.getPosition().x - 2*game.levelController.camera.viewportWidth*game.levelController.camera.zoom) {
                speedBoost += 4;
                if (speedBoost > 21) {
                    speedBoost = 21;
                }
                buildLevel();
            }
            // A 150-long ground segment at y 0 follows the player: when the player passes its x
            // plus 140, it is replaced by a new one starting 10 behind the player.
            if (platform == null || player.body.getPosition().x >= (platform.body.getPosition().x + platform.length - 10) * 1) {
                if (platform == null) {
                    platform = new GroundSegment(new Vector2(0, 0), world, 150);
                } else {
                    world.destroyBody(platform.body);
                    platform = new GroundSegment(new Vector2(player.body.getPosition().x - 10, 0), world, 150);
                }
            }
        } else if(state.equals(GameState.running_warpping_distance)) {
            if(warpTarget.x-game.levelController.camera.position.x <= 10) {
                player.body.setTransform(warpTarget, player.body.getAngle());
                // Vertical speed is cleared on arrival and horizontal speed kept.
                player.body.setLinearVelocity(player.body.getLinearVelocity().x, 0);
                state = GameState.running_normally;
                game.playWormStart();
            }
        } else if (state.equals(GameState.running_warpping_sky)) {
            if(warpTarget.x-game.levelController.camera.position.x <= 10) {
                player.body.setTransform(warpTarget, player.body.getAngle());
                player.body.setLinearVelocity(player.body.getLinearVelocity().x, 0);
                state = GameState.running_sky;
                game.playWormStart();
            }
        }
    }



    /**
     * Clears every building, trap, chain, orb, wrecking ball and bird right of the camera's right
     * edge, then builds one long floating block high above with spheres and a band of traps, a
     * landing warp at its start and a sky-down warp at its end.
     */
    private void enterWarp(WarpSensor warp) {
        state = GameState.running_warpping_sky;
        buildingIterator = buildings.iterator();
        OrthographicCamera cam = game.levelController.camera;
        while (buildingIterator.hasNext()) {
            currentBuilding = buildingIterator.next();
            // The right edge is the camera centre plus half the zoomed viewport width.
            if (currentBuilding.body.getPosition().x > cam.position.x + cam.zoom * cam.viewportWidth / 2) {
                world.destroyBody(currentBuilding.body);
                buildingIterator.remove();
            }
        }

        cubeIterator = cubes.iterator();
        while (cubeIterator.hasNext()) {
            currentCube = cubeIterator.next();
            if (currentCube.body.getPosition().x > cam.position.x + cam.zoom * cam.viewportWidth / 2) {
                world.destroyBody(currentCube.body);
                cubeIterator.remove();
            }
        }
        zipIterator = zips.iterator();
        while (zipIterator.hasNext()) {
            currentZip = zipIterator.next();
            // Chains are tested by their position field here, while the culling in update() uses
            // their body position.
            if (currentZip.position.x > cam.position.x + cam.zoom * cam.viewportWidth / 2) {
                world.destroyBody(currentZip.body);
                world.destroyBody(currentZip.spareBody);
                zipIterator.remove();
            }
        }
        orbIterator = orbs.iterator();
        while (orbIterator.hasNext()) {
            currentOrb = orbIterator.next();
            if (currentOrb.body.getPosition().x > cam.position.x + cam.zoom * cam.viewportWidth / 2) {
                currentOrb.stopBobbing();
                world.destroyBody(currentOrb.body);
                orbIterator.remove();
            }
        }
        balloonIterator = balloons.iterator();
        while (balloonIterator.hasNext()) {
            currentRope = balloonIterator.next();
            if (currentRope.anchorBody.getPosition().x > cam.position.x + cam.zoom * cam.viewportWidth / 2) {
                currentRope.destroy(world);
                balloonIterator.remove();
            }
        }
        birdIterator = birds.iterator();
        while (birdIterator.hasNext()) {
            currentBird = birdIterator.next();
            if (currentBird.body.getPosition().x > cam.position.x + cam.zoom * cam.viewportWidth / 2) {
                world.destroyBody(currentBird.body);
                birdIterator.remove();
            }
        }
        // Dust effects off screen are culled too, so the cleared area has no leftover particles.
        game.levelController.cullOffscreenDust();
        cam = game.levelController.camera;
        // The block starts 33 past the warp and 3.5 zoomed viewport heights above it.
        spawnX = warp.body.getPosition().x + 33;
        spawnY = warp.body.getPosition().y+3.5f * cam.viewportHeight * cam.zoom;
        // The block length scales with viewport width: a width of 29 gives int(29 × 5 / 7.25) =
        // 20.
        warpCount = (int) (cam.viewportWidth * 5 / 7.25f);
            addFloatingBlock(spawnX, spawnY, warpCount);
            lastWarpX = spawnX;
            // The decoration runs along the block from 9.9 in, over its width plus 2 minus 19.8.
            float space = lastBlock.width + 2 - 19.8f;
            float startX = lastBlock.body.getPosition().x + 9.9f;
            float startY = lastBlock.body.getPosition().y;
            // The trap band starts somewhere between 18% and 35% of that run.
            float blocksAt = MathUtils.random(0.18f * space, 0.35f * space);
            boolean trapsPlaced = false;
            // a row of spheres over the block, broken once by alternating traps and spheres
            for (float i = 0; i < space; i += 5.5f) {
                // The band is laid down once: pairs of trap then sphere, then sphere, trap,
                // sphere, then the same pairs again; each trap step advances 8.5 and each sphere
                // step 5.5.
                if (i >= blocksAt && !trapsPlaced) {
                    // With 2 pairs the band advances 2 × 14 + 19.5 + 2 × 14 = 75.5 units; this can
                    // carry i past the run, and the loop then ends after one more sphere.
                    int pairs = MathUtils.random(2, 4);
                    for (int u = 0; u < pairs; u++) {
                        trapX = startX + i + 4.0f;
                        trapY = startY;
                        addCube(trapX, trapY);
                        i += 8.5f;
                        argX = startX + i + 4.5f;
                        argY = startY + 1.0f;
                        addOrb(argX, argY, MagicalKind.magical_sphere);
                        i += 5.5f;
                    }
                    argX = startX + i + 4.5f;
                    argY = startY + 1.0f;
                    addOrb(argX, argY, MagicalKind.magical_sphere);
                    i += 5.5f;
                    trapX = startX + i + 4.0f;
                    trapY = startY;
                    addCube(trapX, trapY);
                    i += 8.5f;
                    argX = startX + i + 4.5f;
                    argY = startY + 1.0f;
                    addOrb(argX, argY, MagicalKind.magical_sphere);
                    i += 5.5f;
                    for (int u = 0; u < pairs; u++) {
                        trapX = startX + i + 4.0f;
                        trapY = startY;
                        addCube(trapX, trapY);
                        i += 8.5f;
                        argX = startX + i + 4.5f;
                        argY = startY + 1.0f;
                        addOrb(argX, argY, MagicalKind.magical_sphere);
                        i += 5.5f;
                    }
                    trapsPlaced = true;
                }
                // Traps sit 4 ahead of the slot at block height, spheres 4.5 ahead and 1 higher.
                argX = startX + i + 4.5f;
                argY = startY + 1.0f;
                addOrb(argX, argY, MagicalKind.magical_sphere);
            }


            // The landing warp sits 3.3 past the block start and 4.9 above spawnY; the player is
            // later placed 3.3 below it.
            warpX = spawnX + 3.3f;
            warpY = spawnY + 1.6f + 3.3f;
            float previousWarpX = lastWarp.body.getPosition().x;
            addWarpZone(warpX, warpY, WarpType.distanceWarp);
            // Disabled like the distance-warp landing, and the tracker is credited with the
            // distance from the previous warp.
            lastWarp.enabled = false;
            lastWarpX = warpX;
            tracker.update(warpX-previousWarpX);
            warpTarget.set(warpX,  warpY- 3.3f);
            // The exit is a sky-down warp 3.3 before the block's end, which handleWarp turns into
            // a 33-unit distance stretch starting at its x.
            warpX = spawnX + lastBlock.width - 3.3f;
            warpY = spawnY + 1.6f + 3.3f;
            addWarpZone(warpX, warpY, WarpType.skyWarpDown);
        lastWarpX = warpX;

    }
    /**
     * Scratch state shared by the building creators: the last gap and x chosen.
     */
    private float buildingGap;
    private float buildingX;

    public void setState(GameState state) {
        this.state = state;
    }

    /**
     * Stored by enterWarp and kept as a field; lastBlock is the most recently added floating
     * block.
     */
    private int warpCount;
    private Platform lastBlock;


    /**
     * Ground contacts only notify the tracker when touching starts.
     */
    @Override
    public void handleGroundContact(boolean touching) {
        if(touching) tracker.onSensorTouched();
    }

    /**
     * Scratch fields written by addBirds for the roof slot range and bird position.
     */
    private int birdStart;
    private int birdEnd;
    private float birdX;
    private float birdY;

    /**
     * Places birds on the right-hand coverRange share of a roof, one slot per flyer half width,
     * each with 8% chance.
     */
    private void addBirds(TrackNode building, float coverRange, boolean moreRandom) {
        // For a span of 30 and half width 1.5: 20 slots; coverRange 0.6 gives start 20 - 12 = 8,
        // so slots 9 to 18 are tried.
        int maxBirds = (int) (building.segment.getPosition() / game.levelController.flyerRenderer.halfWidth);
        birdStart = (int) (maxBirds *coverRange);
        birdStart = maxBirds - birdStart;
        birdEnd = maxBirds;
        birdY = building.body.getPosition().y + building.segment.getEnd();
        // The first slot after start and the last slot are always skipped, keeping birds off the
        // very edges.
        for (int i = birdStart + 1; i < birdEnd - 1; i++) {
            if(!MathUtils.randomBoolean(0.92f)) {
                birdX = building.body.getPosition().x + i * game.levelController.flyerRenderer.halfWidth;
                Bird bird = new Bird(world, new Vector2(birdX, birdY), MathUtils.randomBoolean(), BirdState.sitting_idle);
                birds.add(bird);
            }
        }
    }

    /**
     * Handles the player landing on or leaving a building and sets player state 1 on landing, 2
     * when rising off it and 3 when falling off it.
     */
    @Override
    public void handleBuildingHit(TrackNode building, PlayerController playerController, boolean up) {
        // States 6 to 9 are the timed hurt states set by the hazard handlers; while in them
        // contacts change nothing, except that state 6 plays the death effect.
        if(playerController.state.state != 6 && playerController.state.state != 7
                && playerController.state.state != 8 && playerController.state.state != 9) {
            if (up) {
                playerController.setState(1);
                // A landing counts only once per building until a release happens, so repeated
                // contacts while standing do not re-score.
                if(touchDownId != building.index) {
                    Log2.log("e", "LEAD IMP INFO", "Touch Down");
                    tracker.trackPlatform(building);
                    if(building.active) game.playJumpDown();
                    touchDownId = building.index;
                    touchReleaseId = -2;
                }
            } else {
                if (playerController.body.getLinearVelocity().y > 0) {
                    // Release counting only happens while moving upward; the sounds play only on
                    // active buildings.
                    if(touchReleaseId != building.index) {
                        Log2.log("e", "LEAD IMP INFO", "Touch Release");
                        if(building.active) game.playJumpUp();
                        touchReleaseId = building.index;
                        touchDownId = -2;
                    }
                    playerController.setState(2);
                } else {
                    playerController.setState(3);
                }
            }
        } else if(playerController.state.state == 6) {
            game.levelController.sceneryRenderer.playDeath();
        }
    }

    /**
     * Phase 1 buildings zoom the camera out to 1.35 on entry; phase 2 buildings restore zoom 1
     * when left.
     */
    @Override
    public void handleBuildingSensor(TrackNode building, boolean enter) {
        if (building.phase == 1 && enter) {
            game.levelController.setZoomGoal(1.35f);
        } else if (building.phase == 2 && !enter) {
            game.levelController.setZoomGoal(1);
        }
    }

    /**
     * Catches the player in a trap: timed state 7 for 1.4 s with the shared listener, and the
     * player is queued to stop and be moved 2 past the trap.
     */
    @Override
    public void handleBearTrap(PlayerController playerController, BearTrap bearTrap, boolean up) {
        // While already in state 7 further trap contacts are ignored.
        if(playerController.state.state != 7) {
            bearTrap.active = false;
            game.levelController.spikesRenderer.flash(game.levelController, 0.2f, true);
            game.levelController.cameraFollower.startZoom(game.levelController, 0.6f, 0.7f);
            playerController.setStateTimed(7, 1.4f);
            playerController.setListener(playerCallback);
            // Stop and move are queued rather than applied, and update() applies them before the
            // next step.
            pendingVelocity.set(0, 0);
            velocityPending = true;
            pendingTransform.set(bearTrap.body.getPosition().x + 2, bearTrap.body.getPosition().y);
            transformPending = true;
            if(up) {
                tracker.onSensorReleased();
                game.playBearTrap();
            }
        }
    }

    /**
     * Same state rules as handleBuildingHit for floating blocks, without per-block deduplication.
     */
    @Override
    public void handlePlatformContact(PlayerController playerController, boolean down) {
        if(playerController.state.state != 6 && playerController.state.state != 7
                && playerController.state.state != 8 && playerController.state.state != 9) {
            if (down) {
                playerController.setState(1);
                game.playJumpDown();
            } else {
                if (playerController.body.getLinearVelocity().y > 0) {
                    game.playJumpUp();
                    playerController.setState(2);
                } else {
                    playerController.setState(3);
                }
            }
        } else if(playerController.state.state == 6) {
            game.levelController.sceneryRenderer.playDeath();
        }
    }

    /**
     * Only a red cube in state 0 reacts; it is moved to state 1 at once, so restart and scoring
     * happen once per cube.
     */
    @Override
    public void handleEvilCubeSensor(EvilCube evilCube, boolean left) {
        if (evilCube.state == 0) {
            game.fadeRedCube();
            game.levelController.restart();
            evilCube.setState(1);
            if (left) {
                tracker.onHit();
            }
        }
    }

    private float argX;
    private float argY;
    private float chainX;
    private float chainY;
    private float spawnX;
    private float spawnY;
    private float balloonX;
    private float balloonY;
    private float trapX;
    private float trapY;
    /**
     * Full volume while stamina recharges and half while it runs down; other states leave it
     * unchanged.
     */
    @Override
    public void onStaminaChanged(Stamina stamina) {
        if (stamina.state.equals(StaminaState.recharging)) {
            game.volumeScale = 1f;
        } else if (stamina.state.equals(StaminaState.exhausting)) {
            game.volumeScale = 0.5f;
        }
    }

    /**
     * Only records the request; update() builds the destination after the next step. Disabled
     * sensors, such as landing warps, are ignored.
     */
    @Override
    public void handleWarp(WarpSensor warp) {
        if(warp.enabled) {
            switch (warp.type) {
                case distanceWarp:
                    distanceWarpPending = true;
                    pendingWarp = warp;
                    warpScale = -1f;
                    pendingWarpX = -1f;
                    tracker.onTick();
                    game.playWormEnd();
                    break;
                // Sky-down reuses the distance-warp path, but with a fixed 33-unit stretch
                // starting at the sensor's x and without a tracker tick.
                case skyWarpDown:
                    distanceWarpPending = true;
                    pendingWarp = warp;
                    // Dividing 33 by the zoomed width cancels in update(): with width 30 the scale
                    // is 1.1 and the stretch 33.
                    warpScale = 33f/(game.levelController.camera.viewportWidth*game.levelController.camera.zoom);
                    pendingWarpX = warp.body.getPosition().x;
                    game.playWormEnd();
                    break;
                case skyWarpUp:
                    skyWarpPending = true;
                    pendingWarp = warp;
                    warpScale = -1f;
                    pendingWarpX = -1f;
                    tracker.onTick();
                    game.playWormEnd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Startles a bird once; later contacts while it flies do nothing.
     */
    @Override
    public void handleLeadSensor(Bird bird) {
        if(!bird.state.equals(BirdState.flying)) {
            bird.setState(BirdState.flying);
            game.playBirdFly();
        }
    }

    /**
     * An orb in state 0 moves to state 1 once; score and pickup effects apply only when magnet is
     * true.
     */
    @Override
    public void handleCubeSphere(MagicalItem magicalItem, boolean magnet) {
        if(magicalItem.state == 0) {
            magicalItem.setState(1);
            if(magnet) {
                tracker.onMagicalCollected(magicalItem);
                game.onCollectPickup(magicalItem);
            }
        }
    }

    /**
     * Wakes a chain once and plays its sound.
     */
    @Override
    public void handleEvilChainAwake(Chain chain) {
        if(chain.state != 1) {
            chain.setState(1);
            game.playEvilChainWakeUp();
        }
    }

    /**
     * Chains in state 4 are skipped. On first contact the chain is activated with a shorter
     * remaining delay if the player is standing (state 1, half the attack delay) than otherwise
     * (0.3 of it).
     */
    @Override
    public void handleEvilChainKill(Chain chain, PlayerController player, boolean reverse) {
        if(chain.state != 4) {
            if(!chain.active) {
                chain.active = true;
                if(player.state.state == 1) chain.stateTime = Chain.attackDelay*0.5f;
                else chain.stateTime = Chain.attackDelay*0.3f;
            }
            // Unless already caught, the player enters state 8 for 4.3 s and is queued to stop;
            // the sound and score apply when reverse is true.
            if(player.state.state != 8) {
                game.levelController.spikesRenderer.flash(game.levelController, 0.1f, true);
                game.levelController.cameraFollower.startZoom(game.levelController, 0.5f, 2f);
                player.setStateTimed(8, 4.3f);
                player.setListener(playerCallback);
                velocityPending = true;
                pendingVelocity.set(0, 0);
                if(reverse) {
                    game.playEvilChainKill();
                    tracker.onBigChainReleased();
                }
            }
        }
    }

    /**
     * Moves a chain into its attack state once; when reverse is true the fall callback fires 0.26
     * s later through the session's tween manager.
     */
    @Override
    public void handleEvilChainAttack(Chain chain, boolean reverse) {
        if(chain.state != 2) {
            chain.setState(2);
            if(reverse) {
                Tween.call(fallCallback).delay(0.26f).start(game.tweens);
                tracker.onBigChainAttached();
            }
        }
    }

    /**
     * Disposing the world releases every body still in it.
     */
    @Override
    public void dispose() {
        world.dispose();
    }

    /**
     * Plays the swing sound only when up is true and the ball is moving downward.
     */
    @Override
    public void handleWreckBall(WreckBall roller, boolean up) {
        if(up && roller.ballBody.getLinearVelocity().y < 0) {
            game.playWreckSwing();
        }
    }

    /**
     * Arms the trigger's wrecking ball on every contact, scoring only when up is true.
     */
    @Override
    public void handleWrenchTrigger(WreckTrigger trigger, boolean up) {
        trigger.owner.arm();
        if(up) {
            tracker.onChainAttached();
        }
    }

    /**
     * Unless already in state 6, knocks the player into state 6 for 2 s; the effects run twice,
     * the second zoom using 0.6 and 0.7.
     */
    @Override
    public void handleWrenchBallHit(PlayerController playerController, boolean up) {
        if(playerController.state.state != 6) {
            game.levelController.spikesRenderer.flash(game.levelController, 0.2f, true);
            game.levelController.cameraFollower.startZoom(game.levelController, 0.9f, 0.7f);
            playerController.setStateTimed(6, 2.0f);
            playerController.setListener(playerCallback);
            game.levelController.spikesRenderer.flash(game.levelController, 0.2f, true);
            game.levelController.cameraFollower.startZoom(game.levelController, 0.6f, 0.7f);
            // The queued knock-back sends the player up and back at (-10, 15) with damping 0.5,
            // both applied in update() before the next step.
            pendingVelocity.set(-10, 15);
            velocityPending = true;
            damping = .5f;
            dampingPending = true;
            if(up) {
                tracker.onChainReleased();
                game.playWreckHit();
            }
        }
    }

    /**
     * Ground pieces trip only a grounded player into the timed fall state 9 for 0.6 s.
     */
    @Override
    public void handleGroundPiece(PlayerController player, boolean intersection) {
        if(intersection) {
            if(!player.state.isAirborne()) {
                game.levelController.spikesRenderer.flash(game.levelController, 0.1f, true);
                player.setStateTimed(9, 0.6f);
                player.setListener(playerCallback);
                game.playFall();
            }
        }
    }

}
