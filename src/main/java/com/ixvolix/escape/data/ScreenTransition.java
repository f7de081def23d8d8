/*
 * Fades a captured, blurred frame over the screen. fadeIn renders the blur pipeline into an
 * offscreen framebuffer and tweens an alpha from 0 to 1. render draws that frame full-screen at
 * the current alpha while the state is 2 or 3. fadeOut tweens the alpha back to 0, and its
 * completion callback returns the state to 0 so drawing stops. Both tweens run on the caller's
 * TweenManager, which must be updated for anything to change.
 */
package com.ixvolix.escape.data;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.effects.BlurEffect;

public final class ScreenTransition implements TweenCallback, Disposable {
    private static final Object inUserData = "escape.tween.icit";
    private static final Object outUserData = "escape.tween.icot";

    private MutableFloat alpha = new MutableFloat(0.f);
    private Color tint = new Color();
    private FrameBuffer buffer;
    private int state = 0;
    private TextureRegion region;
    private OrthographicCamera camera;

    public ScreenTransition() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
        // The camera and buffer take the window size at construction, and nothing here resizes
        // them afterwards.
        buffer = new FrameBuffer(Pixmap.Format.RGBA8888, (int) camera.viewportWidth, (int) camera.viewportHeight, false);
        region = new TextureRegion(buffer.getColorBufferTexture());
        // Framebuffer textures come out upside down, so the region is flipped vertically.
        region.flip(false, true);
    }

    public final void fadeOut(float delay, TweenManager menuTweenManager) {
        if (state != 3) {
            Tween.to(alpha, -1, .75f).delay(delay).target(0).ease(Quad.IN)
                    .setCallback(this).setUserData(outUserData)
                    .start(menuTweenManager);
        }
    }

    public final void render(Batch batch) {
        if (state == 2 || state == 3) {
            tint.set(batch.getColor());
            // Keeps the batch's rgb, replaces only its alpha, then restores the original color
            // after drawing.
            batch.setColor(tint.r, tint.g, tint.b, alpha.floatValue());
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            batch.draw(region, 0, 0, Gdx.graphics.getWidth(),
                    Gdx.graphics.getHeight());
            batch.end();
            batch.setColor(tint);
        }
    }

    public final void fadeIn(boolean blurIn, BlurEffect blurEffect,
                             TweenManager menuTweenManager) {
        if (state != 1) {
            state = 1;

            {
                blurEffect.pipeline.renderTo(buffer);
            }

            // Restarting from 0 makes the frame fade in from transparent: a 0.5 s delay, then 1.5
            // s to full opacity.
            alpha.setValue(0);
            Tween.to(alpha, -1, 1.5f).delay(0.5f).target(1).ease(Quad.IN)
                    .setCallback(this).setUserData(inUserData)
                    .start(menuTweenManager);
            state = 2;
        }
    }

    @Override
    public final void dispose() {
        buffer.dispose();
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            // Only the fade-out completion resets the state; the fade-in completion leaves it at
            // 2.
            if (source.getUserData().equals(outUserData)) {
                int value = state;
                state = 0;
            }
        }
    }
}
