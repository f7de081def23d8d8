/*
 * Kinds of warp a WarpSensor carries: distance, sky up and sky down.
 */
package com.ixvolix.escape.entity;

public enum WarpType {
	distanceWarp,
	skyWarpUp,
	skyWarpDown
}
