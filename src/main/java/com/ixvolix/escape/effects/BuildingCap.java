/*
 * Draws one tile of a parallax layer as a cap region set on top of a stretched plain fill, both at
 * the given width, with an optional tint. The tile height is cap plus fill plus vertical padding,
 * and the width is cap width plus horizontal padding. The paddings start at zero, and nothing here
 * changes them.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.c.a.parallax.Axis;
import com.c.a.parallax.ParallaxLayer;
import com.c.a.parallax.RegionSizer;

public final class BuildingCap extends ParallaxLayer {

    private TextureRegion capRegion;
    private TextureRegion fillRegion;
    private float capWidth;
    private float capHeight;
    private float fillHeight;

    private float leftPad = 0;
    private float rightPad = 0;
    private float topPad = 0;
    private float bottomPad = 0;

    private Color tint = null;

    public BuildingCap(TextureAtlas atlas, Vector2 factor, float width, float height) {
        capRegion = atlas.findRegion("bg_buildings_cap");
        fillRegion = atlas.findRegion("white_patch");

        capWidth = width;
        capHeight = RegionSizer.computeSize(Axis.width, width, capRegion);
        // The fill takes what is left of the requested height, so a cap taller than height makes
        // fillHeight negative.
        fillHeight = height - capHeight;

        setScale(factor);
    }

    @Override
    public final float getTileWidth() {

        float tileWidth = 0;

        tileWidth += this.capWidth;

        tileWidth += leftPad;
        tileWidth += rightPad;

        return tileWidth;
    }

    public final void setTint(Color color) {
        // The colour is copied, so later changes to the caller's Color do not alter the tint.
        this.tint = new Color(color);
    }

    private Color previousColor;

    @Override
    public final void drawTile(Batch batch, float x, float y) {

        if (tint != null) {
            // The batch colour is copied before tinting so it can be put back after both draws.
            previousColor = new Color(batch.getColor());
            batch.setColor(tint);
        }

        // The cap sits on top of the fill, lowered 0.1 so the two overlap with no gap. The fill
        // starts 5 below the tile and is 5 taller, so its top still meets the cap.
        batch.draw(capRegion, x + leftPad, y + bottomPad + fillHeight - 0.1f, capWidth, capHeight);
        batch.draw(fillRegion, x + leftPad, y + bottomPad - 5, capWidth, fillHeight + 5);

        if (tint != null) {
            batch.setColor(previousColor);
        }
    }

    @Override
    public final float getTileHeight() {
        float tileHeight = 0;

        tileHeight += this.capHeight;
        tileHeight += this.fillHeight;

        tileHeight += topPad;
        tileHeight += bottomPad;

        return tileHeight;
    }
}
