/*
 * Loads two Spine skeletons for a bird from the given atlas: a sitting one with its "flapping"
 * animation and a flying one with its "flying" animation. It also measures a static sitting region
 * to size the bird in world units. All of the work happens in the constructor, and the results sit
 * in package-visible fields.
 */
package com.ixvolix.escape.effects;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class BirdSprite {

    Skeleton sitSkeleton;
    Animation flapAnimation;
    float flapDuration;

    Skeleton flySkeleton;
    Animation flyAnimation;

    TextureRegion sittingRegion;
    public float halfWidth;
    float halfHeight;

    float offsetX;
    float offsetY;


    public BirdSprite(TextureAtlas atlas) {
        // sitting skeleton
        SkeletonJson loader = new SkeletonJson(atlas);
        // The scale must be set before readSkeletonData, because it is applied to bones and
        // attachments while the file is parsed.
        loader.setScale(0.013802083f);
        SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal("skels/bird/bird_sit.json"));
        sitSkeleton = new Skeleton(skeletonData);
        flapAnimation = skeletonData.findAnimation("flapping");
        flapDuration = flapAnimation.getDuration();

        // flying skeleton
        loader = new SkeletonJson(atlas);
        loader.setScale(0.013802083f);
        skeletonData = loader.readSkeletonData(Gdx.files.internal("skels/bird/bird_fly.json"));
        flySkeleton = new Skeleton(skeletonData);
        flyAnimation = skeletonData.findAnimation("flying");

        sittingRegion = atlas.findRegion("bird_sitting");
        // Half extents are in world units; a 200-pixel-wide region gives 200 * 0.027604166 * 0.5 ≈
        // 2.76.
        halfWidth = sittingRegion.getRegionWidth() * 0.027604166f * 0.5f;
        halfHeight = sittingRegion.getRegionHeight() * 0.027604166f * 0.5f;

        // Both offsets come from halfWidth; with halfWidth 2.76 they are about -1.38 and -0.61.
        offsetX = -halfWidth * 0.5f;
        offsetY = -halfWidth * 0.22f;
    }

}
