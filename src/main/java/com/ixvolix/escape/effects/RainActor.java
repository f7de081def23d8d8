/*
 * Draws rain as a parallax layer. Each tile draw moves one shared RainEmitter to the tile's
 * position and lets it advance and draw its drops at reduced alpha. The constructor fills the
 * emitter's drop pool with spawn ranges taken from height and spread and with sizes measured from
 * the rain_line region. setStrength sets the step by which the emitter advances its drops on every
 * tile draw.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.c.a.parallax.Axis;
import com.c.a.parallax.ParallaxLayer;
import com.c.a.parallax.RegionSizer;
import com.ixvolix.escape.EscapeGame;

public final class RainActor extends ParallaxLayer implements Disposable {

    private float spread;

    private float height;
    private float strength;

    private Color     tint;
    private RainEmitter emitter;


    public RainActor(final TextureAtlas atlas, final Vector2 scale) {
        // height is returned by getTileHeight() and also sets the spawn range: x from -6.36 to 30.475.
        this.height = 26.5f;
        // spread follows hudScale; it is returned by getTileWidth(), scales the vertical speed and lifts the
        // emitter origin by half.
        this.spread = 1f * EscapeGame.hudScale;

        this.emitter = new RainEmitter(this, atlas);
        this.emitter.lifetime = 4.0f;
        this.emitter.spawnRate = 40;

        // Two sizes along the width axis of the rain_line region, the second tripled, become the Y
        // bounds of the vector that RainDropPool turns into each drop's origin, which RainEmitter
        // uses as draw width and height.
        float yClamp1 = RegionSizer.computeSize(Axis.width, 0.02f, atlas.findRegion("rain_line"));
        float yClamp2 = RegionSizer.computeSize(Axis.width, 0.1f,  atlas.findRegion("rain_line")) * 3.0f;

        // positionMin and positionMax differ only in x, so every drop starts on one horizontal
        // line. Both velocity bounds are negative on both axes, so drops move left and down.
        this.emitter.pool.acceleration = new Vector2();
        this.emitter.pool.positionMin = new Vector2(-this.height * 0.24f, 0.0f);
        this.emitter.pool.positionMax = new Vector2(this.height * 1.15f, 0.0f);
        this.emitter.pool.velocityMin = new Vector2(-7.0f, -this.spread * 0.4f);
        this.emitter.pool.velocityMax = new Vector2(-11.0f, -this.spread * 0.90f);
        this.emitter.pool.accelerationMin = new Vector2(0.02f, yClamp1);
        this.emitter.pool.accelerationMax = new Vector2(0.1f, yClamp2);

        setScale(scale);
    }


    @Override
    public final float getTileHeight() {
        return this.height;
    }


    public final void setStrength(final float strength) {
        this.strength = strength;
    }


    @Override
    public final void drawTile(final Batch batch, final float x, final float y) {
        // The batch colour's alpha is lowered for the emitter and then set to 1.0 afterwards, not
        // back to whatever alpha it had before the call.
        tint = batch.getColor();
        tint.a = 0.20f;
        batch.setColor(tint);

        emitter.origin.set(x, (this.spread / 2.0f) + y);
        // strength is the step each drop advances per draw. Because the emitter is shared, drawing
        // several tiles in one frame advances it once per tile.
        emitter.render(strength, batch);

        tint.a = 1.0f;
        batch.setColor(tint);
    }


    @Override
    public final float getTileWidth() {
        return this.spread;
    }


    @Override
    public final void dispose() {
        emitter.dispose();
    }

}
