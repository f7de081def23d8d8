package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.b.a.B;
import com.b.a.C;
import com.b.a.D;
import com.b.a.y;
import com.ixvolix.escape.entity.hazard.Platform;

/**
 * Draws one platform as a row of skeleton copies, skipping any platform whose body lies wholly
 * outside the camera's horizontal view.
 */
public final class PlatformRenderer {

    private y   skeleton;
    private int index;


    public PlatformRenderer(final TextureAtlas atlas) {
        final C skeletonLoader = new C(atlas);
        skeletonLoader.a(0.04761719f);
        final B skeletonData = skeletonLoader.a(Gdx.files.internal("skels/platform/a_p_m.json"));
        this.skeleton = new y(skeletonData);
    }


    public final void render(Platform data, Batch batch, D source, OrthographicCamera camera) {
        // Visible half-width is zoom * viewportWidth / 2; camera at x 100, zoom 1, width 40 shows
        // 80 to 120. The left test pads the width by 2.
        if (data.body.getPosition().x > (camera.position.x + ((camera.zoom * camera.viewportWidth) * 0.5f)) || (data.body.getPosition().x + (data.width + 2.0f)) < (camera.position.x - ((camera.zoom * camera.viewportWidth) * 0.5f))) return;

        // Each segment is shifted 7.25 units right, starting 1 unit past the body's x.
        for (index = 0; index < data.segments; index++) {
            skeleton.a((index * 7.25f) + data.body.getPosition().x + 1, data.body.getPosition().y);
            skeleton.a();
            source.a(batch, skeleton);
        }
    }

}
