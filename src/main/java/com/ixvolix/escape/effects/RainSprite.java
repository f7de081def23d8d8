/*
 * Looks up the rain_line region once and exposes it for RainEmitter to draw; the owner argument is
 * not stored.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class RainSprite {

    public TextureRegion region;


    public RainSprite(final RainActor owner, final TextureAtlas atlas) {
        this.region = atlas.findRegion("rain_line");
    }

}
