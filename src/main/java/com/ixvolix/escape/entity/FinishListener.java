/*
 * Callback that EvilCubeTweener invokes once each squeeze finishes.
 */
package com.ixvolix.escape.entity;

public interface FinishListener {
	void onFinished();
}
