package com.ixvolix.escape.effects;

import com.b.a.B;
import com.b.a.C;
import com.b.a.a_2;
import com.b.a.y;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Holds the sitting and flying skeleton setups and the sitting region's size in world units.
 */
public final class BirdSprite {

    y sitSkeleton;
    a_2 flapAnimation;
    float flapDuration;

    y flySkeleton;
    a_2 flyAnimation;

    TextureRegion sittingRegion;
    public float halfWidth;
    float halfHeight;

    float offsetX;
    float offsetY;


    public BirdSprite(TextureAtlas atlas) {
        // sitting skeleton
        C loader = new C(atlas);
        // Both loaders get the same scale so the sitting and flying skeletons match in size.
        loader.a(0.013802083f);
        B skeletonData = loader.a(Gdx.files.internal("skels/bird/bird_sit.json"));
        sitSkeleton = new y(skeletonData);
        flapAnimation = skeletonData.f("flapping");
        flapDuration = flapAnimation.a();

        // flying skeleton
        loader = new C(atlas);
        loader.a(0.013802083f);
        skeletonData = loader.a(Gdx.files.internal("skels/bird/bird_fly.json"));
        flySkeleton = new y(skeletonData);
        flyAnimation = skeletonData.f("flying");

        sittingRegion = atlas.findRegion("bird_sitting");
        // Region pixels are scaled to world units and halved. A 100-pixel-wide region gives about
        // 1.38.
        halfWidth = sittingRegion.getRegionWidth() * 0.027604166f * 0.5f;
        halfHeight = sittingRegion.getRegionHeight() * 0.027604166f * 0.5f;

        // Both offsets derive from halfWidth, not halfHeight.
        offsetX = -halfWidth * 0.5f;
        offsetY = -halfWidth * 0.22f;
    }

}
