package com.ixvolix.escape.effects;

/**
 * CameraZoomTween starts in off and moves to on once.
 */
public enum ZoomState {
		
	/**
	 * No zoom tween has been started
	 */
	off,
	
	/**
	 * A zoom tween has been started
	 */
	on,
}
