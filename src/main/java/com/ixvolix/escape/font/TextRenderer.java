package com.ixvolix.escape.font;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.math.MathUtils;
import com.ixvolix.escape.widgets.FontSet;

/**
 * Caches the glyphs of a text laid out with a FontSet. The colour's alpha given with the text is a
 * reveal progress: glyph i is drawn with alpha (alpha - i / 20) clamped to 0..1, so a progress of
 * 1 + length / 20 shows every glyph.
 */
public class TextRenderer extends BitmapFontCache {
	private final Color glyphColor = new Color();

	public TextRenderer(FontSet font, boolean integer) {
		super(font, integer);
	}

	@Override
	public FontSet getFont() {
		return (FontSet) super.getFont();
	}

	/** Sets the colour of the text already cached and of text added later. */
	@Override
	public void setColor(Color color) {
		super.setColor(color);
		setColors(color);
	}

	public void setWrappedText(CharSequence str, float x, float y, float width, TextAlign align, Color color) {
		setText(str, x, y, width, align, true, color);
	}

	public void setMultiLineText(CharSequence str, float x, float y, float width, TextAlign align, Color color) {
		setText(str, x, y, width, align, false, color);
	}

	private void setText(CharSequence str, float x, float y, float width, TextAlign align, boolean wrap, Color color) {
		super.setColor(color);
		setText(str, x, y, width, align.align, wrap);
		int glyphs = 0;
		for (int page = 0, n = getFont().getRegions().size; page < n; page++)
			glyphs += getVertexCount(page) / 20;
		for (int i = 0; i < glyphs; i++) {
			glyphColor.set(color);
			glyphColor.a = MathUtils.clamp(color.a - i / 20f, 0f, 1f);
			setColors(glyphColor, i, i + 1);
		}
	}
}
