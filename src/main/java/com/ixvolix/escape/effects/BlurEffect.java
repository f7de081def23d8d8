/*
 * Builds a post-processing pipeline of four effects, added in a fixed order and all starting
 * disabled, and tunes the settings of the BloomEffect held in blurFilter. The object listens to
 * its own pipeline. render() calls pipeline.end(), update() adds to time only while the pipeline
 * reports ready, and dispose() releases the pipeline.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.utils.Disposable;
import com.bitfire.postprocessing.PostProcessor;
import com.bitfire.postprocessing.PostProcessorListener;
import com.crashinvaders.vfx.effects.BloomEffect;
import com.crashinvaders.vfx.effects.GaussianBlurEffect;
import com.crashinvaders.vfx.effects.RadialBlurEffect;
import com.crashinvaders.vfx.effects.RadialDistortionEffect;
import com.crashinvaders.vfx.gl.VfxGLUtils;

public final class BlurEffect implements PostProcessorListener, Disposable {

    private float time = 0f;


    public PostProcessor pipeline;
    public RadialBlurEffect bloomFilter;
    public BloomEffect blurFilter;
    public RadialDistortionEffect thresholdFilter;
    public BloomEffect combineFilter;


    public BlurEffect() {
        pipeline = new PostProcessor();
        // Registers this object, which implements PostProcessorListener, with the pipeline it owns.
        pipeline.setListener(this);
        // This is a static field, so the assignment applies to every pipeline, not just this one.
        VfxGLUtils.enableGLQueryStates = false;

        // Effects are added one after another, so the pipeline holds them in this order; the 8 is
        // passed straight to the RadialBlurEffect constructor.
        bloomFilter = new RadialBlurEffect(8);
        pipeline.addEffect(bloomFilter);

        blurFilter = new BloomEffect();
        pipeline.addEffect(blurFilter);

        thresholdFilter = new RadialDistortionEffect();
        pipeline.addEffect(thresholdFilter);

        combineFilter = new BloomEffect();
        pipeline.addEffect(combineFilter);

        // Every effect starts disabled, so the pipeline holds all four but none is switched on
        // until a caller uses the public fields to enable one.
        bloomFilter.setDisabled(true);
        blurFilter.setDisabled(true);
        thresholdFilter.setDisabled(true);
        combineFilter.setDisabled(true);

        // These settings apply only to blurFilter; combineFilter, also a BloomEffect, keeps its
        // default settings.
        blurFilter.setBloomIntensity(1.5f);
        blurFilter.setBaseIntensity(0.2f);
        blurFilter.setBaseSaturation(0.2f);
        blurFilter.setBloomSaturation(0.3f);
        blurFilter.setThreshold(0.0f);
        blurFilter.setBloomIntensity(1.5f);
        // Blur type, amount and passes set how the bloom glow spreads: six passes of the 5x5
        // Gaussian kernel at amount 10.
        blurFilter.setBlurType(GaussianBlurEffect.BlurType.Gaussian5x5b);
        blurFilter.setBlurAmount(10.0f);
        blurFilter.setBlurPasses(6);
    }


    public final void render() {
        pipeline.end();
    }


    public final void update(final float delta) {
        // time advances only while pipeline.isReady() returns true.
        if (pipeline.isReady()) {
            time += delta;
        }
    }


    @Override
    public final void dispose() {
        pipeline.dispose();
    }

}
