/*
 * Runnable that re-enables touch input on one actor when run; it fits wherever a deferred Runnable
 * is accepted.
 */
package com.ixvolix.escape.data;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Makes an actor touchable again.
 */
public final class EnableTouchTask implements Runnable {
    private Actor actor;

    public EnableTouchTask(Actor actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        actor.setTouchable(Touchable.enabled);
    }
}
