/*
 * Phases of FlickerFlash: idle, or a single or double flash running.
 */
package com.ixvolix.escape.effects;

public enum FlickerState {
	off,
	on_once,
	on_twice
}
