package com.c.a.parallax;

/**
 * Tells RegionSizer.computeSize which side the given value measures.
 */
public enum Axis {
	/**
	 * Denotes that you are setting up the height of the image relative to the width.
	 */
	width,
	/**
	 * Denotes that you are setting up the width of the image relative to the height.
	 */
	height;

}
