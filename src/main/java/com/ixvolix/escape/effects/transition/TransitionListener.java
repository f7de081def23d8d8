/*
 * Callback a transition invokes when it has finished, passing itself.
 */
package com.ixvolix.escape.effects.transition;

public interface TransitionListener {
    public void onFinished(final Transition transition);
}
