/*
 * Draws a tinted rectangle over the whole camera view, with an opacity held in a MutableFloat that
 * tween-engine timelines drive. setMode() picks one of four modes; the two fading modes start a
 * one-second tween on the alpha value. onEvent() moves a finished fade to a resting mode. draw()
 * paints only when the mode is not FADE_IN and alpha is above zero.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Helper for fading in/out of the menu environment
 */
public final class FadeOverlay implements TweenCallback {
    private TextureRegion region;
    private float width;
    private float height;
    private static final int NONE = 0;
    private static final int FADE_IN = 1;
    static final int FADE_OUT = 2;
    private static final int FADE_IN_OUT = 3;
    /**
     * Boxed so tweens can animate it. FADE_IN replaces the object, and any tween still running on
     * the old object then no longer affects draw().
     */
    private MutableFloat alpha;
    private int mode;
    private Color savedColor;
    private Color tint;

    public FadeOverlay(
            TextureAtlas particles
    ) {
        region = particles.findRegion("white_patch");
        tint = new Color(0x8b0000ff);
        // Creates the first alpha object; NONE mode writes into it and relies on it being
        // non-null.
        setMode(FADE_IN, 0, null, 0);
    }

    public final void setMode(int mode, float alpha, TweenManager manager, float duration) {
        this.mode = mode;
        if (this.mode == FADE_IN) {
            this.alpha = new MutableFloat(0.0f);
        } else if (this.mode == FADE_OUT) {
            // Jumps alpha to the given value and fades it to 0 over 1 s. On completion onEvent()
            // switches to FADE_IN, which stops drawing.
            Timeline.createSequence().pushPause(0).push(Tween.set(this.alpha, -1).target(alpha))
                    .push(Tween.to(this.alpha, -1, 1f).target(0.0f))
                    .setCallback(this)
                    .start(manager);
        } else if (this.mode == FADE_IN_OUT) {
            // Rises from 0 to the given alpha over 1 s. On completion the mode becomes NONE with
            // alpha 0, so nothing is drawn afterwards.
            Timeline.createSequence().pushPause(0).push(Tween.set(this.alpha, -1).target(0.0f))
                    .push(Tween.to(this.alpha, -1, 1f).target(alpha))
                    .setCallback(this)
                    .start(manager);
        } else if (this.mode == NONE) {
            // Sets the current alpha object directly, with no tween.
            this.alpha.setValue(alpha);
        }
    }

    public final void draw(Batch batch, OrthographicCamera camera) {
        if (mode != FADE_IN && !(alpha.floatValue() <= 0)) {
            savedColor = new Color(batch.getColor());
            tint.a = alpha.floatValue();
            batch.setColor(tint);
            // Covers exactly the camera's visible area: a 20 × 12 viewport at zoom 1.5 draws 30 ×
            // 18 starting at (x − 15, y − 9).
            width = camera.viewportWidth * camera.zoom;
            height = camera.viewportHeight * camera.zoom;
            batch.draw(region, camera.position.x - (width * 0.5f), camera.position.y - (height * 0.5f), width, height);
            // Restores the batch color with full opacity, whatever alpha the saved color had.
            savedColor.a = 1.0f;
            batch.setColor(savedColor);
        }
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {

        if (type == TweenCallback.COMPLETE) {
            if (mode == FADE_IN_OUT) {
                setMode(NONE, 0, null, 0);
            } else if (mode == FADE_OUT) {
                setMode(FADE_IN, 0, null, 0);
            }
        }
    }
}
