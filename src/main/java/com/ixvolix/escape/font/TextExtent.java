package com.ixvolix.escape.font;

/**
 * The size of a laid out text: width, and height from the top of the first line to the baseline of the last.
 */
public class TextExtent {
	public float width;
	public float height;

	public TextExtent() {
	}

	public TextExtent set(TextExtent bounds) {
		width = bounds.width;
		height = bounds.height;
		return this;
	}
}
