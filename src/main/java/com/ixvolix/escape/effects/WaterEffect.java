/*
 * Manages pooled water particle effects, each drawn with a pipe sprite at its first emitter.
 * Effects are pool copies of a scaled water template. removeOffscreen drops any outside the
 * camera's horizontal view, while render drops only those far behind on the left, then updates and
 * draws the rest with a pipe over each. pipeWidth is a static width shared by all instances, and
 * pipeHeight is derived from it and the pipe region.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.c.a.parallax.Axis;
import com.c.a.parallax.RegionSizer;

public final class WaterEffect implements Disposable {
    public static float pipeWidth = 1.2f;
    public ParticleEffectPool pool;
    public Array<ParticleEffectPool.PooledEffect> activeEffects;
    public float pipeHeight;
    private int index;
    private float particleX, particleY;
    private ParticleEffect current;
    private ParticleEffect waterEffect = new ParticleEffect();
    private TextureRegion pipeRegion;

    public WaterEffect(final TextureAtlas atlas) {
        waterEffect.load(Gdx.files.internal("particles/water.particle"), atlas, "");
        scaleEffects(waterEffect, 0.04140625f);
        waterEffect.start();
        // At most 7 freed effects are kept; each new effect copies the template, which is already
        // scaled and started at this point.
        pool = new ParticleEffectPool(waterEffect, 0, 7);
        activeEffects = new Array<>();

        pipeRegion = atlas.findRegion("pipe");
        pipeHeight = RegionSizer.computeSize(Axis.width, pipeWidth, pipeRegion);
    }

    private static void scaleEffects(final ParticleEffect effect, final float scale) {

        // For each emitter, the high and low ranges of X scale and velocity are multiplied by
        // 0.04140625, so a range of 20..40 becomes 0.828125..1.65625.
        for (int j = 0; j < effect.getEmitters().size; j++) {
            float maxH = effect.getEmitters().get(j).getXScale().getHighMin();
            float maxW = effect.getEmitters().get(j).getXScale().getHighMax();
            effect.getEmitters().get(j).getXScale().setHigh(maxH * 0.04140625f, maxW * 0.04140625f);

            float minH = effect.getEmitters().get(j).getXScale().getLowMin();
            float minW = effect.getEmitters().get(j).getXScale().getLowMax();
            effect.getEmitters().get(j).getXScale().setLow(minH * 0.04140625f, minW * 0.04140625f);

            maxH = effect.getEmitters().get(j).getVelocity().getHighMin();
            maxW = effect.getEmitters().get(j).getVelocity().getHighMax();
            effect.getEmitters().get(j).getVelocity().setHigh(maxH * 0.04140625f, maxW * 0.04140625f);

            minH = effect.getEmitters().get(j).getVelocity().getLowMin();
            minW = effect.getEmitters().get(j).getVelocity().getLowMax();
            effect.getEmitters().get(j).getVelocity().setLow(minH * 0.04140625f, minW * 0.04140625f);
        }

    }

    public final void removeOffscreen(final OrthographicCamera camera) {
        for (index = 0; index < activeEffects.size; index++) {
            current = activeEffects.get(index);

            // Keeps only effects whose first emitter x lies within half a viewport width (times
            // zoom) of the camera centre; with camera x 50, width 20 and zoom 1 that range is 40
            // to 60.
            if (
                    current.getEmitters().get(0).getX() < camera.position.x - (camera.viewportWidth * 0.5f) * camera.zoom
                            || current.getEmitters().get(0).getX() > camera.position.x + (camera.viewportWidth * 0.5f) * camera.zoom) {
                pool.free(activeEffects.removeIndex(index));
                // Step back because removeIndex shifted the next effect into this slot, which
                // would otherwise be skipped.
                index--;
            }
        }

        current = null;
    }

    public final void render(final Batch batch, final float delta, final OrthographicCamera camera) {

        for (index = 0; index < activeEffects.size; index++) {
            current = activeEffects.get(index);

            // This cutoff is looser than removeOffscreen's: the emitter plus the pipe width must
            // be a full viewport width behind. With camera x 50, width 20 and zoom 1, an emitter
            // at 28.5 gives 29.7, below 30, so it is freed.
            if (current.getEmitters().get(0).getX() + pipeWidth < camera.position.x - camera.viewportWidth * camera.zoom) {
                pool.free(activeEffects.removeIndex(index));
                index--;
            } else {
                // The pipe's left edge sits a fifth of the pipe height left of the emitter, so
                // with pipeHeight 3 it starts 0.6 units left.
                particleX = current.getEmitters().get(0).getX() - pipeHeight * 0.2f;
                particleY = current.getEmitters().get(0).getY();

                current.update(delta);
                current.draw(batch);

                // Drawn after the particles so the pipe covers them, and centred vertically on the
                // emitter; with pipeHeight 3 it spans y - 1.5 to y + 1.5.
                batch.draw(pipeRegion,
                        particleX,
                        particleY - pipeHeight * 0.5f,
                        pipeWidth, pipeHeight);
            }
        }

        current = null;
    }

    @Override
    public final void dispose() {
        waterEffect.dispose();
        // Active effects go back to the pool before it is cleared.
        pool.freeAll(activeEffects);
        activeEffects.clear();
        pool.clear();
    }
}
