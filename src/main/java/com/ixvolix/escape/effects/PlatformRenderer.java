/*
 * Draws a platform as a row of copies of one Spine skeleton, loaded from a JSON file with the
 * given atlas, and skips platforms outside the camera's horizontal view. The single skeleton is
 * moved and redrawn for each segment, so one instance serves every segment of every platform.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.entity.hazard.Platform;

public final class PlatformRenderer {

    private Skeleton   skeleton;
    private int index;


    public PlatformRenderer(final TextureAtlas atlas) {
        final SkeletonJson skeletonLoader = new SkeletonJson(atlas);
        // The scale is applied while the data is read, so positions and attachments in the loaded
        // skeleton come out already multiplied by it.
        skeletonLoader.setScale(0.04761719f);
        final SkeletonData skeletonData = skeletonLoader.readSkeletonData(Gdx.files.internal("skels/platform/a_p_m.json"));
        this.skeleton = new Skeleton(skeletonData);
    }


    public final void render(Platform data, Batch batch, SkeletonRenderer source, OrthographicCamera camera) {
        // Horizontal culling uses half the visible width, zoom × viewportWidth / 2. For example, a
        // camera at x=50 with zoom 1 and width 40 sees 30 to 70, so a platform at x=72 is skipped,
        // and so is one whose x + width + 2 falls below 30.
        if (data.body.getPosition().x > (camera.position.x + ((camera.zoom * camera.viewportWidth) * 0.5f)) || (data.body.getPosition().x + (data.width + 2.0f)) < (camera.position.x - ((camera.zoom * camera.viewportWidth) * 0.5f))) return;

        for (index = 0; index < data.segments; index++) {
            // Segments are 7.25 units apart and start 1 unit right of the body, so segment 2 of a
            // body at x=10 sits at x=25.5.
            skeleton.setPosition((index * 7.25f) + data.body.getPosition().x + 1, data.body.getPosition().y);
            skeleton.updateWorldTransform();
            source.draw(batch, skeleton);
        }
    }

}
