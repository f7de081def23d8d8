/*
 * Draws stacked buildings for track nodes with Spine skeletons and builds their static Box2D
 * bodies. The constructor loads one front, one body and one cap skeleton per level file listed in
 * AssetPaths, and for front and body skeletons it looks up the animations named in the shared
 * layout tables. createBodies turns the front skeleton's first bounding box and the cap's bounding
 * boxes into fixtures. draw culls against the camera and poses each skeleton for the node before
 * drawing it. Skeletons are shared by all nodes, so each use resets skin and pose, and levels are
 * 1-based (getLevel() - 1).
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.ixvolix.escape.AssetPaths;
import com.ixvolix.escape.entity.building.TrackNode;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import net.dermetfan.gdx.physics.box2d.Box2DUtils;

import java.util.Iterator;

@SuppressWarnings("WeakerAccess")
public final class BuildingRenderer {

    /**
     * Skin names are indexed by segment.getExtra(), so extra must be 0, 1 or 2.
     */
    public final static String[] partNames = {"a", "b", "c"};
    /**
     * These tables are static yet filled by the constructor, so every new renderer rewrites the
     * tables all instances see. Each entry lists the animation names for one level.
     */
    public final static PartLayout[] frontLayouts = new PartLayout[6];
    public final static PartLayout[] backLayouts = new PartLayout[6];

    private RegionSet[] frontRegions;
    private RegionSet[] backRegions;

    private Skeleton[] frontSkeletons;
    private Skeleton[] bodySkeletons;
    private Skeleton[] capSkeletons;

    private Skeleton currentSkeleton;

    public BuildingRenderer(TextureAtlas atlas, float scaleFactor) {

        frontRegions = new RegionSet[6];
        backRegions = new RegionSet[6];

        // Front level 1 has three animations and the others have four; segment.getKind() indexes
        // these.
        for (int i = 0; i < frontLayouts.length; ++i)
            frontLayouts[i] = new PartLayout(this);
        frontLayouts[0].names = new String[]{"a", "b", "c"};
        frontLayouts[1].names = new String[]{"a", "b", "c", "d"};
        frontLayouts[2].names = new String[]{"a", "b", "c", "d"};
        frontLayouts[3].names = new String[]{"a", "b", "c", "d"};
        frontLayouts[4].names = new String[]{"a", "b", "c", "d"};
        frontLayouts[5].names = new String[]{"a", "b", "c", "d"};

        for (int i = 0; i < backLayouts.length; ++i)
            backLayouts[i] = new PartLayout(this);
        // Back level 1 has two animations and the others have four; entries of segment.getCells()
        // index these.
        backLayouts[0].names = new String[]{"a", "b"};
        backLayouts[1].names = new String[]{"a", "b", "c", "d"};
        backLayouts[2].names = new String[]{"a", "b", "c", "d"};
        backLayouts[3].names = new String[]{"a", "b", "c", "d"};
        backLayouts[4].names = new String[]{"a", "b", "c", "d"};
        backLayouts[5].names = new String[]{"a", "b", "c", "d"};

        for (int i = 0; i < frontRegions.length; ++i)
            frontRegions[i] = new RegionSet(this);

        for (int i = 0; i < backRegions.length; ++i)
            backRegions[i] = new RegionSet(this);

        // Index i addresses both the skeleton and the six-entry RegionSet and PartLayout tables
        // for the same level.
        frontSkeletons = new Skeleton[AssetPaths.gameLevelFiles.length];

        SkeletonData skeletonData;
        SkeletonJson loader;

        for (int i = 0; i < frontSkeletons.length; ++i) {
            loader = new SkeletonJson(atlas);
            // The scale is set before reading so it is applied while parsing; each file gets its
            // own loader.
            loader.setScale(0.04140625f);
            skeletonData = loader.readSkeletonData(Gdx.files.internal("skels/building_a/" + AssetPaths.gameLevelFiles[i]));

            frontSkeletons[i] = new Skeleton(skeletonData);
            // Skin "a" is only a starting skin; draw switches it for each node.
            frontSkeletons[i].setSkin("a");

            // One Animation is stored per layout name, in the same order; findAnimation yields
            // null for a missing name.
            frontRegions[i].regions = new Animation[frontLayouts[i].names.length];
            for (int j = 0; j < frontLayouts[i].names.length; ++j)
                frontRegions[i].regions[j] = skeletonData.findAnimation(frontLayouts[i].names[j]);
        }

        bodySkeletons = new Skeleton[AssetPaths.fallLevelFiles.length];
        for (int i = 0; i < bodySkeletons.length; ++i) {
            loader = new SkeletonJson(atlas);
            loader.setScale(0.04140625f);
            skeletonData = loader.readSkeletonData(Gdx.files.internal("skels/building_a/" + AssetPaths.fallLevelFiles[i]));

            bodySkeletons[i] = new Skeleton(skeletonData);
            bodySkeletons[i].setSkin("a");

            backRegions[i].regions = new Animation[backLayouts[i].names.length];
            for (int j = 0; j < backLayouts[i].names.length; ++j)
                backRegions[i].regions[j] = skeletonData.findAnimation(backLayouts[i].names[j]);
        }

        // Cap skeletons get no skin and no animation table here, and no animation is ever applied
        // to them.
        capSkeletons = new Skeleton[AssetPaths.tLevelFiles.length];
        for (int i = 0; i < capSkeletons.length; ++i) {
            loader = new SkeletonJson(atlas);
            loader.setScale(0.04140625f);
            skeletonData = loader.readSkeletonData(Gdx.files.internal("skels/building_a/" + AssetPaths.tLevelFiles[i]));

            capSkeletons[i] = new Skeleton(skeletonData);
        }
    }

    /**
     * Requires trackNode.segment to be set and its level to be within the loaded files. The body
     * is stored on the node, and the node on the body.
     */
    public final void createBodies(TrackNode trackNode, World world) {

        // ROOT BODY
        BodyDef def = new BodyDef();
        // Fixture coordinates below are relative to this origin, the node position.
        def.position.set(trackNode.position);
        // body types: static, kinematic or dynamic
        // Only dynamic bodies can be affected by collision and forces.
        def.type = BodyDef.BodyType.StaticBody;
        Body body = world.createBody(def);
        trackNode.body = body;


        SkeletonBounds collisionExtractor;

        currentSkeleton = frontSkeletons[trackNode.segment.getLevel() - 1];
        // World transforms must be current before SkeletonBounds.update reads attachment vertices;
        // the true argument also computes the bounds' AABB.
        currentSkeleton.updateWorldTransform();
        collisionExtractor = new SkeletonBounds();
        collisionExtractor.update(currentSkeleton, true);

        Iterator<BoundingBoxAttachment> it = collisionExtractor.getBoundingBoxes().iterator();
        BoundingBoxAttachment polygon;
        PolygonShape polyShape;
        float[] vertices;

        polyShape = new PolygonShape();
        // Only the first bounding box of the front skeleton is read, and only its horizontal
        // extent is kept.
        if (it.hasNext()) {
            polygon = it.next();
            vertices = polygon.getVertices().clone();

            polyShape.set(vertices);
        }

        float minDimension = Box2DUtils.minX(polyShape);
        float maxDimension = Box2DUtils.maxX(polyShape);
        polyShape.dispose();

        // This reduces to maxDimension - minDimension; with position 9, min 0.5 and max 7.5 it is
        // 9 - (0.5 + 1.5) = 7.
        float realWidth = trackNode.segment.getPosition() - (minDimension + (trackNode.segment.getPosition() - maxDimension));

        PolygonShape centralFrontShape;
        centralFrontShape = new PolygonShape();
        // segment.getPosition() serves as the node's horizontal extent, as in draw's culling. The
        // box takes its width from the bounding box but is centred at half that extent and spans
        // heights 0 to getEnd(). With realWidth 7, position 9 and end 30 it covers x 1 to 8 and y
        // 0 to 30.
        centralFrontShape.setAsBox(
                realWidth * 0.5f,
                trackNode.segment.getEnd() * 0.5f,
                new Vector2(trackNode.segment.getPosition() * 0.5f,
                        trackNode.segment.getEnd() * 0.5f),
                0);


        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.2f;
        fixtureDef.shape = centralFrontShape;

        Fixture fixture;
        Filter filter;

        // Box2D copies the shape into the fixture, so the shape can be disposed afterwards. The
        // Filter is edited and then written back with setFilterData, because changing the returned
        // object alone does not reach the fixture.
        fixture = body.createFixture(fixtureDef);
        fixture.setUserData("escape.building.body.1");
        filter = fixture.getFilterData();
        filter.categoryBits = 1324;
        centralFrontShape.dispose();
        fixture.setFilterData(filter);

        // This is the base height of the cap: ground-floor height plus offset plus one width per
        // body story, matching how draw stacks the stories. Height 10, offset 0.5, width 4 and
        // stage 3 give 22.5.
        float capOffset = trackNode.segment.getHeight() + trackNode.segment.getOffset() + (trackNode.segment.getWidth() * trackNode.segment.getStage());


        currentSkeleton = capSkeletons[trackNode.segment.getLevel() - 1];
        currentSkeleton.updateWorldTransform();
        collisionExtractor = new SkeletonBounds();
        collisionExtractor.update(currentSkeleton, true);

        // Each cap bounding box becomes its own polygon fixture, raised by capOffset.
        for (BoundingBoxAttachment object : collisionExtractor.getBoundingBoxes()) {
            // The clone matters here because the y values are shifted in place. Cap skeletons are
            // shared, so shifting the attachment's own array would pile up across calls.
            vertices = object.getVertices().clone();
            for (int i = 0; i < vertices.length; ++i) {
                // Even indices are x and stay unchanged; odd indices are y.
                if (i % 2 == 0)
                    vertices[i] += 0f;
                else
                    vertices[i] += capOffset;
            }

            polyShape = new PolygonShape();
            polyShape.set(vertices);
            fixtureDef = new FixtureDef();
            fixtureDef.density = 1.0f;
            fixtureDef.friction = 0.2f;
            fixtureDef.shape = polyShape;

            fixture = body.createFixture(fixtureDef);
            fixture.setUserData("escape.building.body.1");
            filter = fixture.getFilterData();
            filter.categoryBits = 0x04d2;
            polyShape.dispose();
            fixture.setFilterData(filter);
        }

        // Links the body back to its node, mirroring trackNode.body.
        body.setUserData(trackNode);
    }

    /**
     * Returns false only when the whole node lies outside the camera view, and true otherwise,
     * even if every piece was culled. Parts draw in the order front, body stories, cap, so later
     * parts overlay earlier ones.
     */
    public final boolean draw(SkeletonRenderer assets, Batch batch, TrackNode trackNode, OrthographicCamera camera) {

        // basic checks
        {
            // The view spans viewport times zoom around the camera, so camera x 50, width 20 and
            // zoom 1.5 see x 35 to 65. The node spans x from position.x to position.x +
            // getPosition(), and y from position.y to position.y + getEnd().
            if (trackNode.position.x + trackNode.segment.getPosition() < camera.position.x - camera.viewportWidth * camera.zoom * 0.5f)
                return false;
            if (trackNode.position.x > camera.position.x + (camera.viewportWidth * camera.zoom) / 2.0f)
                return false;
            if (trackNode.position.y + trackNode.segment.getEnd() < camera.position.y - (camera.viewportHeight * camera.zoom) / 2.0f)
                return false;
            if (trackNode.position.y > camera.position.y + (camera.viewportHeight * camera.zoom) / 2.0f)
                return false;
        }

        // main / front
        {
            float level = camera.position.y - (camera.viewportHeight * camera.zoom) / 2.0f;
            float altLevel = camera.position.y + (camera.viewportHeight * camera.zoom) / 2.0f;

            // The front piece covers y from the node up to getHeight() + getOffset(); it is
            // skipped when that range misses the view.
            if (!(trackNode.position.y + trackNode.segment.getHeight() + trackNode.segment.getOffset() < level)
                    && !(trackNode.position.y > altLevel)) {
                currentSkeleton = frontSkeletons[trackNode.segment.getLevel() - 1];
                currentSkeleton.setPosition(trackNode.position.x, trackNode.position.y);
                // The skeleton is shared, so skin, slots and bones are reset before this node's
                // animation is applied; otherwise the previous node's pose would leak in.
                currentSkeleton.setSkin(partNames[trackNode.segment.getExtra()]);
                currentSkeleton.setSlotsToSetupPose();
                currentSkeleton.setBonesToSetupPose();
                // getKind() picks the animation, which is applied at trackNode.elapsed with
                // looping, no events and full weight.
                frontRegions[trackNode.segment.getLevel() - 1].regions[trackNode.segment.getKind()].apply(currentSkeleton, 0f, trackNode.elapsed, true, null, 1f, MixPose.current, MixDirection.in);

                if (trackNode.segment.getOffset() > 0) {
                    float baseOffset;
                    baseOffset = (trackNode.segment.getStage() == 0 ? 3f : 5f);

                    // pad_bone is stretched with the offset, from a base of 3 on a stage-0
                    // building or 5 otherwise. Offset 0.53 with stage 2 gives (0.53 * 1280 / 53 +
                    // 5) / 6 = (12.8 + 5) / 6 ≈ 2.97.
                    currentSkeleton.findBone("pad_bone").setScaleY((trackNode.segment.getOffset() * 1280f / 53f + baseOffset) / 6f);
                }
                // World transforms are recomputed after posing so the renderer draws the new pose.
                currentSkeleton.updateWorldTransform();
                assets.draw(batch, currentSkeleton);
            }
        }

        // body
        for (int i = 0; i < trackNode.segment.getStage(); ++i) {

            // One body story is drawn per stage. Story i starts getHeight() + getOffset() + i *
            // getWidth() above the node, is one getWidth() tall, and is skipped when it falls
            // outside the view.
            float level = camera.position.y - (camera.viewportHeight * camera.zoom) / 2.0f;
            float altLevel = camera.position.y + (camera.viewportHeight * camera.zoom) / 2.0f;

            if (trackNode.position.y + trackNode.segment.getHeight() + (i + 1) * trackNode.segment.getWidth() + trackNode.segment.getOffset() < level)
                continue;
            if (trackNode.position.y + trackNode.segment.getHeight() + (i * trackNode.segment.getWidth()) + trackNode.segment.getOffset() > altLevel)
                continue;

            currentSkeleton = bodySkeletons[trackNode.segment.getLevel() - 1];
            currentSkeleton.setPosition(trackNode.position.x, trackNode.position.y + trackNode.segment.getHeight() + (i * trackNode.segment.getWidth()) + trackNode.segment.getOffset());
            currentSkeleton.setSkin(partNames[trackNode.segment.getExtra()]);
            currentSkeleton.setSlotsToSetupPose();
            currentSkeleton.setBonesToSetupPose();
            // getCells()[i] picks the animation for this story from the level's back table.
            backRegions[trackNode.segment.getLevel() - 1].regions[trackNode.segment.getCells()[i]].apply(currentSkeleton, 0f, trackNode.elapsed, true, null, 1f, MixPose.current, MixDirection.in);
            currentSkeleton.updateWorldTransform();
            assets.draw(batch, currentSkeleton);
        }

        // cap
        {
            // The cap is culled on its base line at getEnd() alone. It is placed there and drawn
            // in the skeleton's current pose with no skin change.
            if (trackNode.position.y + trackNode.segment.getEnd() < camera.position.y - (camera.viewportHeight * camera.zoom) / 2.0f)
                return true;
            if (trackNode.position.y + trackNode.segment.getEnd() > camera.position.y + (camera.viewportHeight * camera.zoom) / 2.0f)
                return true;

            currentSkeleton = capSkeletons[trackNode.segment.getLevel() - 1];
            currentSkeleton.setPosition(trackNode.position.x, trackNode.position.y + trackNode.segment.getEnd());
            currentSkeleton.updateWorldTransform();
            assets.draw(batch, currentSkeleton);
        }
        return true;
    }
}
