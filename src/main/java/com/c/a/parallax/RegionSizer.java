package com.c.a.parallax;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Sizing helpers for regions drawn as parallax layers.
 *
 */
public final class RegionSizer {
	/**
	 * Computes the missing side of a region from the given side, keeping the region's aspect ratio.
	 *
	 * @param axis an {@link Axis} enumeration. {@link Axis#width} means {@code value} is a width and the height is
	 * 	returned; {@link Axis#height} means {@code value} is a height and the width is returned.
	 * @param value the size wanted along the given axis.
	 * @param region the {@link TextureRegion} whose width and height give the aspect ratio.
	 * @return the computed size.
	 */
	public static float computeSize(Axis axis, float value, TextureRegion region) {
		float newValue = 0f;

		// Keeps the region's aspect ratio. For a 200x100 region, width 50 gives height 25 and
		// height 50 gives width 100. A zero region side gives Infinity or NaN.
		switch (axis) {
			case width:
				newValue = value / (float)region.getRegionWidth();
				newValue *= region.getRegionHeight();
				break;
			case height:
				newValue = value / (float)region.getRegionHeight();
				newValue *= region.getRegionWidth();
				break;
		}

		return newValue;
	}
}
