/*
 * Draws the trap sprite at a bear trap's body position, 4 units wide, only while the trap is
 * active and horizontally within the camera's view.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.c.a.parallax.Axis;
import com.c.a.parallax.RegionSizer;
import com.ixvolix.escape.entity.hazard.BearTrap;

public final class TrapRenderer {
    private float height, width;
    private TextureRegion trapRegion;

    public TrapRenderer(final TextureAtlas atlas) {
        trapRegion = atlas.findRegion("trap");
        width = 4f;

        height = RegionSizer.computeSize(Axis.width, width, trapRegion);
    }

    public final void render(final Batch batch, final OrthographicCamera camera, final BearTrap trap) {
        // The left test adds the 4-unit width so a partly visible trap still draws: with camera x
        // 50, width 20 and zoom 1 the view spans 40 to 60, so a trap at 37 is drawn.
        if (!(trap.body.getPosition().x + 4f < camera.position.x - camera.viewportWidth * 0.5f * camera.zoom) &&
                !(trap.body.getPosition().x > camera.position.x + camera.viewportWidth * 0.5f * camera.zoom)) {

            if (trap.active) {
                batch.draw(trapRegion,
                        trap.body.getPosition().x,
                        trap.body.getPosition().y,
                        width, height);
            }


        }
    }
}
