package com.bitfire.postprocessing;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Disposable;
import com.crashinvaders.vfx.VfxManager;
import com.crashinvaders.vfx.effects.ChainVfxEffect;

/**
 * Stand-in for libgdx-contribs' PostProcessor (not served): captures what is drawn between begin
 * and end, then runs the enabled gdx-vfx effects over it onto the screen (telling its listener
 * first) or into a frame buffer. Like the original, it captures nothing while no effect is enabled.
 */
public final class PostProcessor implements Disposable {

    private final VfxManager manager = new VfxManager(Pixmap.Format.RGBA8888);
    private PostProcessorListener listener;

    public void setListener(PostProcessorListener listener) {
        this.listener = listener;
    }

    public void addEffect(ChainVfxEffect effect) {
        manager.addEffect(effect);
    }

    public boolean isReady() {
        return manager.anyEnabledEffects();
    }

    public void begin() {
        if (!isReady() || manager.isCapturing()) return;
        manager.cleanUpBuffers();
        manager.beginInputCapture();
    }

    public void end() {
        if (!manager.isCapturing()) return;
        manager.endInputCapture();
        manager.applyEffects();
        if (listener != null) listener.beforeRenderToScreen();
        manager.renderToScreen();
    }

    public void renderTo(FrameBuffer destination) {
        if (!manager.isCapturing()) return;
        manager.endInputCapture();
        manager.applyEffects();
        destination.begin();
        manager.renderToScreen();
        destination.end();
    }

    /** Restores the effects' GL state after the context was lost (on resume). */
    public void rebind() {
        manager.rebind();
    }

    @Override
    public void dispose() {
        manager.dispose();
    }
}
