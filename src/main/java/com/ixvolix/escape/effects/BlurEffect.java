package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;

public final class BlurEffect implements com.a.a.d, Disposable {

    private float time = 0f;


    public com.a.a.b_2 pipeline;
    public com.a.a.a.f bloomFilter;
    public com.a.a.a.c blurFilter;
    public com.a.a.a.e thresholdFilter;
    public com.a.a.a.a_2 combineFilter;


    public BlurEffect() {
        // These hold the full screen size; the blur uses half of it, the combine a third: 1280
        // wide gives 640 and 426.
        int halfWidth = Gdx.graphics.getWidth();
        int halfHeight = Gdx.graphics.getHeight();
        pipeline = new com.a.a.b_2(false, true, true);
        // Registers this object, which implements com.a.a.d, with the pipeline it owns.
        pipeline.a(this);
        // This is a static field, so the assignment applies to every b_2, not just this pipeline.
        com.a.a.b_2.a = false;

        bloomFilter = new com.a.a.a.f(halfWidth, halfWidth, com.a.a.b.o.High);
        pipeline.a(bloomFilter);

        blurFilter = new com.a.a.a.c((int)(halfWidth * 0.5f), (int)(halfHeight * 0.5f));
        pipeline.a(blurFilter);

        thresholdFilter = new com.a.a.a.e();
        pipeline.a(thresholdFilter);

        combineFilter = new com.a.a.a.a_2((int)(halfWidth / 3f), (int)(halfHeight / 3f));
        pipeline.a(combineFilter);

        bloomFilter.a(false);
        blurFilter.a(false);
        thresholdFilter.a(false);
        combineFilter.a(false);

        blurFilter.c(1.5f);
        blurFilter.b(0.2f);
        blurFilter.d(0.2f);
        blurFilter.e(0.3f);
        blurFilter.a(0.0f);
        blurFilter.c(1.5f);
        blurFilter.a(com.a.a.b.b_2.Gaussian5x5b);
        blurFilter.f(10.0f);
        blurFilter.a(6);
    }


    public final void render() {
        pipeline.d();
    }


    public final void update(final float delta) {
        // time advances only while pipeline.a() returns true.
        if (pipeline.a()) {
            time += delta;
        }
    }


    @Override
    public final void dispose() {
        pipeline.dispose();
    }

}
