/*
 * Bird phases; only flying moves the body in Bird.update.
 */
package com.ixvolix.escape.entity.hazard;

public enum BirdState {
	sitting_idle, sitting_flapping, flying
}
