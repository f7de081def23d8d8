/*
 * Run states; GameOverListener sets over when the player's run finishes.
 */
package com.ixvolix.escape.entity.hazard;

public enum GameState {
	running_normally, paused,
	over,
	running_warpping_distance,
	running_warpping_sky,
	running_sky,
}
