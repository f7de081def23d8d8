/*
 * Callback that PlayerState invokes once when a timed state's duration runs out.
 */
package com.ixvolix.escape.entity.actor;

public interface PlayerListener {
    void onFinished();
}
