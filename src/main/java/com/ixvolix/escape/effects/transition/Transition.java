/*
 * Base for screen transitions: holds the manager, listener and timing values that subclasses read,
 * and tracks elapsed time, which start() resets and update() advances by each delta. Subclasses
 * that override these methods call super to keep that count.
 */
package com.ixvolix.escape.effects.transition;

import com.badlogic.gdx.utils.Disposable;

public abstract class Transition implements Disposable {

    protected float delay      = 0.f;
    protected float pause      = 0.f;
    protected float duration;
    protected int   type;


    private float elapsed = 0.f;


    protected TransitionListener listener;
    protected TransitionManager manager;


    public Transition(final TransitionManager manager, final TransitionListener listener, final float duration, final float delay, final float pause) {
        this.manager  = manager;
        this.listener = listener;
        this.delay    = delay;
        this.pause    = pause;
        this.duration = duration;
    }


    public void start() {
        this.elapsed = 0.0f;
    }


    public void update(final float delta) {
        this.elapsed += delta;
    }


    public final int getType() {
        return this.type;
    }

}
