/*
 * Loads a single unpooled wormhole particle effect, starts it, and then shrinks each emitter's X
 * scale and velocity. The public effect is released by dispose.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public final class WormholeEffect implements Disposable {
    public ParticleEffect effect;

    public WormholeEffect(final TextureAtlas atlas) {
        effect = new ParticleEffect();
        effect.load(Gdx.files.internal("particles/wormhole.particle"), atlas, "");
        effect.start();

        for (int j = 0; j < effect.getEmitters().size; j++) {
            float maxW = effect.getEmitters().get(j).getXScale().getHighMax();
            // The one-argument setHigh and setLow set both ends of a range to one value taken from
            // its maximum, so a high X-scale range of 50..100 becomes 4.140625 at both ends.
            effect.getEmitters().get(j).getXScale().setHigh(maxW * 0.04140625f);

            float minW = effect.getEmitters().get(j).getXScale().getLowMax();
            effect.getEmitters().get(j).getXScale().setLow(minW * 0.04140625f);

            maxW = effect.getEmitters().get(j).getVelocity().getHighMax();
            effect.getEmitters().get(j).getVelocity().setHigh(maxW * 0.04140625f);

            minW = effect.getEmitters().get(j).getVelocity().getLowMax();
            effect.getEmitters().get(j).getVelocity().setLow(minW * 0.04140625f);
        }
    }

    @Override
    public final void dispose() {
        effect.dispose();
    }
}
