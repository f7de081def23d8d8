/*
 * Loads a smoke particle template, shrinks its emitter values by a fixed factor and serves copies
 * of it through a pool. Effects placed in activeEffects are advanced and drawn by render, which
 * also returns to the pool those left far enough behind the camera's left edge. The loop cursor
 * and current element are fields reused by render and reset after each pass, and dispose returns
 * all active effects before clearing the pool.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public final class SmokeEffects implements Disposable {
    public Array<ParticleEffectPool.PooledEffect> activeEffects;
    public ParticleEffectPool pool;
    int index;
    ParticleEffect current;
    private ParticleEffect smokeEffect = new ParticleEffect();

    public SmokeEffects(final TextureAtlas atlas, final boolean keep) {
        smokeEffect.load(Gdx.files.internal("particles/smoke.particle"), atlas, "");
        scaleEffects(smokeEffect, 0.04140625f);
        smokeEffect.start();
        // The pool starts with no preallocated effects and keeps at most 7 freed ones for reuse;
        // each new one copies the already scaled and started template, so scaling must happen
        // before this line.
        pool = new ParticleEffectPool(smokeEffect, 0, 7);
        activeEffects = new Array<>();
    }

    private static void scaleEffects(final ParticleEffect effect, final float scale) {

        // For each emitter, the high and low X-scale ranges, the high and low velocity ranges and
        // the low X-offset range are multiplied by 0.04140625, so a value of 100 becomes 4.140625.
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

            minH = effect.getEmitters().get(j).getXOffsetValue().getLowMin();
            minW = effect.getEmitters().get(j).getXOffsetValue().getLowMax();
            effect.getEmitters().get(j).getXOffsetValue().setLow(minH * 0.04140625f, minW * 0.04140625f);
        }

    }

    public final void render(final Batch batch, final float delta, final OrthographicCamera camera) {

        for (index = 0; index < activeEffects.size; index++) {
            current = activeEffects.get(index);

            // Only effects whose first emitter lies more than 0.8 viewport widths (times zoom)
            // left of the camera centre are freed; with camera x 50, width 20 and zoom 1 the
            // cutoff is 34. Effects to the right are never culled here.
            if (current.getEmitters().get(0).getX() < camera.position.x - camera.viewportWidth * 0.8f * camera.zoom) {
                pool.free(activeEffects.removeIndex(index));
                // Step back because removeIndex shifts the next effect into this slot; without it
                // that effect would be skipped this frame.
                index--;
            } else {
                // Drawing requires the caller to have begun the batch.
                current.update(delta);
                current.draw(batch);
            }
        }
        current = null;
    }

    @Override
    public final void dispose() {
        smokeEffect.dispose();
        pool.freeAll(activeEffects);
        activeEffects.clear();
        pool.clear();
    }

}
