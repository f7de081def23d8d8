package com.c.a.parallax;

/**
 * Enumeration which can be used to indicate if you want a layer to tile horizontally or vertically.
 */
public enum RepeatMode {
	/**
	 * Denotes that the layer should be tiled horizontally or vertically.
	 */
	repeat,
	/**
	 * Denotes that you only want this layer drawn once.
	 */
	single;
}
