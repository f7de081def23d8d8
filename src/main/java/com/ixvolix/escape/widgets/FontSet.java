package com.ixvolix.escape.widgets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.font.TextExtent;

/**
 * A bitmap font, loaded from a .fnt file or generated from a .ttf, with scale and text measuring
 * helpers. The bounds getters return one shared TextExtent, valid until the next call.
 */
public class FontSet extends BitmapFont {
	private final TextExtent bounds = new TextExtent();
	private final GlyphLayout layout = new GlyphLayout();

	public FontSet(FileHandle fontFile) {
		super(fontFile);
	}

	public FontSet(BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
		super(data, pageRegions, integer);
	}

	public void setScale(float scale) {
		getData().setScale(scale);
	}

	public void setScale(float scaleX, float scaleY) {
		getData().setScale(scaleX, scaleY);
	}

	/** The size of the text, as laid out by draw. */
	public TextExtent getBounds(CharSequence str) {
		return getMultiLineBounds(str);
	}

	/** The size of the text, one line per newline. */
	public TextExtent getMultiLineBounds(CharSequence str) {
		layout.setText(this, str);
		return extent();
	}

	/** The size of the text wrapped at wrapWidth. */
	public TextExtent getWrappedBounds(CharSequence str, float wrapWidth) {
		measureWrapped(str, wrapWidth, layout);
		return extent();
	}

	private TextExtent extent() {
		bounds.width = layout.width;
		bounds.height = layout.height;
		return bounds;
	}

	public GlyphLayout measure(String str, float wrapWidth) {
		return measureWrapped(str, wrapWidth);
	}

	public GlyphLayout measureWrapped(CharSequence str, float wrapWidth) {
		return measureWrapped(str, wrapWidth, new GlyphLayout());
	}

	public GlyphLayout measureWrapped(CharSequence str, float wrapWidth, GlyphLayout out) {
		out.setText(this, str, getColor(), wrapWidth, Align.left, true);
		return out;
	}
}
