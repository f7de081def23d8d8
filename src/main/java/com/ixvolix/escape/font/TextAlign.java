package com.ixvolix.escape.font;

import com.badlogic.gdx.utils.Align;

/**
 * Horizontal alignment of the lines of a text within its width.
 */
public enum TextAlign {
	LEFT(Align.left), CENTER(Align.center), RIGHT(Align.right);

	public final int align;

	TextAlign(int align) {
		this.align = align;
	}
}
