/*
 * Moves a copied position vector through a tween-engine timeline and keeps a numeric state and
 * elapsed time for the owner to read. start() builds and runs the sequence and sets state to 1.
 * onEvent() sets state back to 0 when the tagged final tween completes, and it passes every event
 * it receives to the optional callback from setCallback(). elapsed only grows through advance(),
 * which the owner calls each frame, and it is cleared whenever the state changes.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;

/**
 * Manages simple movements to produce a bobbing/bouncing effect.
 */
public final class BobbingTween implements TweenCallback {
    /**
     * User-data tag on the final tween, so onEvent() and any forwarded listener can tell that
     * tween apart from the rest.
     */
    public static final Object TWEEN_COMPLETE_TAG = "escape.tween.complete";
    public int state;
    public float elapsed;
    private Vector2 start;
    public Vector2 position;
    private TweenCallback callback;

    public BobbingTween(Vector2 start) {
        // Copied, so later changes to the caller's vector don't move the origin the sequence snaps
        // back to.
        this.start = new Vector2(start);
        this.position = new Vector2(start);
        setState(0);
    }

    private void setState(int state) {
        this.state = state;
        this.elapsed = 0;
    }

    public final void advance(float delta) {
        elapsed += delta;
    }

    public final void setCallback(TweenCallback callback) {
        this.callback = callback;
    }

    public final void start(TweenManager manager, Vector2 dest, Vector2 apex) {
        // Changes the caller's apex in place, so it is treated as an offset from dest: apex (0, 1)
        // with dest (5, 2) gives the point (5, 3).
        apex.add(dest);

        // Snaps to start, glides to dest over 2 s, rises to apex and yoyos back once (2 × 1.35 s),
        // then drops over 0.2 s. The drop's y target is position.y as it is when start() is
        // called. Its ANY triggers let START reach listeners too.
        Timeline.createSequence()
                .push(Tween.set(this.position, 3).target(start.x, start.y))
                .push(Tween.to(this.position, 3, 2f).target(dest.x, dest.y).ease(Quad.INOUT))
                .push(Tween.to(this.position, 3, 1.35f)
                        .target(apex.x, apex.y).repeatYoyo(1, 0).ease(Quad.INOUT).setCallback(this))
                .push(Tween.to(this.position, 3, 0.2f).target(dest.x, this.position.y).ease(Quad.IN)
                        .setUserData(TWEEN_COMPLETE_TAG).setCallbackTriggers(TweenCallback.ANY)
                        .setCallback(this))
                .start(manager);
        setState(1);
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (source.getUserData() != null) {
            // Callback for when tween is complete.
            if (source.getUserData().equals(TWEEN_COMPLETE_TAG)) {
                if (type == TweenCallback.COMPLETE) {
                    setState(0);
                }
            }
        }

        if (callback != null) {
            callback.onEvent(type, source);
        }
    }
}
