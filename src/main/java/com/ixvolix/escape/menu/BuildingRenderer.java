/*
 * Draws building track nodes with Spine skeletons in a bright style. The constructor loads three
 * skeleton sets from skels/building_a_bright/, one skeleton per file name in
 * AssetPaths.gameLevelFiles, fallLevelFiles and tLevelFiles. render first rejects a node that lies
 * wholly outside the camera's zoomed view. It then stacks pieces at the node's x: a cap at the
 * node's y, getStage() floor pieces above it, and a roof at y plus getEnd(). Each piece is culled
 * vertically on its own, and the one skeleton per level is moved, reskinned and reposed for every
 * node drawn.
 */
package com.ixvolix.escape.menu;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ixvolix.escape.AssetPaths;
import com.ixvolix.escape.entity.building.TrackNode;

public final class BuildingRenderer
{
    /**
     * Indexed by segment level minus one, so levels start at 1. Each entry is reused for every
     * node of that level.
     */
    private Skeleton[] capSkeletons;
    private Skeleton[] floorSkeletons;
    private Skeleton[] roofSkeletons;

    private Skeleton currentSkeleton;

    private float padOffset;

    /**
     * Skin names are picked by segment.getExtra(), which must therefore lie in 0 to 2.
     */
    private static String[] variants = new String[]{"a", "b", "c"};

    private int floorIndex;

    public BuildingRenderer(TextureAtlas textureAtlas, float scale)
    {
        this.capSkeletons = new Skeleton[AssetPaths.gameLevelFiles.length];
        for (int x = 0; x < capSkeletons.length; x++) {
            // Each file gets its own loader, and the scale 0.04140625 is applied while the
            // skeleton data is read.
            SkeletonJson loader = new SkeletonJson(textureAtlas);
            loader.setScale(0.04140625f);
            SkeletonData data = loader.readSkeletonData(Gdx.files.internal("skels/building_a_bright/" + AssetPaths.gameLevelFiles[x]));
            capSkeletons[x] = new Skeleton(data);
            capSkeletons[x].setSkin("a");
        }

        floorSkeletons = new Skeleton[AssetPaths.fallLevelFiles.length];
        for (int x = 0; x < floorSkeletons.length; x++) {
            SkeletonJson loader = new SkeletonJson(textureAtlas);
            loader.setScale(0.04140625f);
            SkeletonData data = loader.readSkeletonData(Gdx.files.internal("skels/building_a_bright/" + AssetPaths.fallLevelFiles[x]));
            floorSkeletons[x] = new Skeleton(data);
            floorSkeletons[x].setSkin("a");
        }

        roofSkeletons = new Skeleton[AssetPaths.tLevelFiles.length];
        for (int x = 0; x < roofSkeletons.length; x++) {
            SkeletonJson loader = new SkeletonJson(textureAtlas);
            loader.setScale(0.04140625f);
            SkeletonData data = loader.readSkeletonData(Gdx.files.internal("skels/building_a_bright/" + AssetPaths.tLevelFiles[x]));
            // Roof skeletons keep the skin their data defaults to. render never sets a skin or
            // resets their pose; it only moves them.
            roofSkeletons[x] = new Skeleton(data);
        }
    }

    /**
     * Returns false when the whole node is culled and nothing is drawn. Otherwise it returns true,
     * even if every single piece was culled.
     */
    public final boolean render(SkeletonRenderer assetSource, Batch batch, TrackNode trackNode, OrthographicCamera camera)
    {
        // Example: a camera at x 100 with viewport width 53 and zoom 1 has edges at 73.5 and
        // 126.5. A node at x 70 with getPosition() 3 ends at 73, left of 73.5, so it is skipped.
        if (trackNode.position.x + trackNode.segment.getPosition() < camera.position.x - ((camera.viewportWidth * camera.zoom) / 2))
        {
            return false;
        }
        if (trackNode.position.x > camera.position.x + ((camera.viewportWidth * camera.zoom) / 2))
        {
            return false;
        }
        if (trackNode.position.y + trackNode.segment.getEnd() < camera.position.y - ((camera.viewportHeight * camera.zoom) / 2))
        {
            return false;
        }
        if (trackNode.position.y > camera.position.y + ((camera.viewportHeight * camera.zoom) / 2))
        {
            return false;
        }

        // The cap is drawn only when its top (y plus height plus offset) reaches the view's bottom
        // and its base is not above the view's top.
        if (trackNode.position.y + trackNode.segment.getHeight() + trackNode.segment.getOffset() < camera.position.y - ((camera.viewportHeight * camera.zoom) / 2) ||
            trackNode.position.y > camera.position.y + ((camera.viewportHeight * camera.zoom) / 2))
        {

        }
        else
        {
            currentSkeleton = capSkeletons[trackNode.segment.getLevel() - 1];
            currentSkeleton.setPosition(trackNode.position.x, trackNode.position.y);

            // The skin is set before the setup-pose resets so the slots pick up this variant's
            // attachments. The resets also clear the pad scale left by the previous node that used
            // this shared skeleton.
            currentSkeleton.setSkin(variants[trackNode.segment.getExtra()]);

            currentSkeleton.setSlotsToSetupPose();
            currentSkeleton.setBonesToSetupPose();

            if (trackNode.segment.getOffset() > 0)
            {
                padOffset = trackNode.segment.getStage() == 0 ? 3 : 5;
                // Example: offset 0.53 on stage 0 gives 0.53 * 1280 / 53 = 12.8, so scaleY = (3 +
                // 12.8) / 6 ≈ 2.63.
                currentSkeleton.findBone("pad_bone").setScaleY((padOffset + ((trackNode.segment.getOffset() * 1280f) / 53f)) / 6f);
            }

            currentSkeleton.updateWorldTransform();
            assetSource.draw(batch, currentSkeleton);
        }

        // Floor i spans from y + height + offset + i * width up to one width higher, and it is
        // drawn when that span overlaps the view. Example: y 0, height 4, offset 0 and width 2 put
        // floor 1 at 6 to 8.
        for (floorIndex = 0; floorIndex < trackNode.segment.getStage(); floorIndex++)
        {
            if (!(trackNode.position.y + trackNode.segment.getHeight() + ((floorIndex + 1) * trackNode.segment.getWidth()) +
                    trackNode.segment.getOffset() < camera.position.y - ((camera.viewportHeight * camera.zoom) / 2)) &&
                    !(trackNode.position.y + trackNode.segment.getHeight() + (floorIndex * trackNode.segment.getWidth()) +
                            trackNode.segment.getOffset() > camera.position.y + ((camera.viewportHeight * camera.zoom) / 2)))
            {
                currentSkeleton = floorSkeletons[trackNode.segment.getLevel() - 1];
                currentSkeleton.setPosition(trackNode.position.x, trackNode.position.y + trackNode.segment.getHeight() +
                        (floorIndex * trackNode.segment.getWidth()) + trackNode.segment.getOffset());

                currentSkeleton.setSkin(variants[trackNode.segment.getExtra()]);

                currentSkeleton.setSlotsToSetupPose();
                currentSkeleton.setBonesToSetupPose();
                currentSkeleton.updateWorldTransform();

                assetSource.draw(batch, currentSkeleton);
            }
        }

        // The roof is drawn only when its base line, y plus getEnd(), lies inside the view
        // vertically, with both edges counted as inside.
        if (trackNode.position.y + trackNode.segment.getEnd() < camera.position.y - ((camera.viewportHeight * camera.zoom) / 2) ||
                trackNode.position.y + trackNode.segment.getEnd() > camera.position.y + ((camera.viewportHeight*camera.zoom) / 2))
        {

        }
        else
        {
            currentSkeleton = roofSkeletons[trackNode.segment.getLevel() - 1];
            currentSkeleton.setPosition(trackNode.position.x, trackNode.position.y + trackNode.segment.getEnd());

            currentSkeleton.updateWorldTransform();
            assetSource.draw(batch, currentSkeleton);
        }

        return true;
    }
}
