/*
 * Makes FreeType font generation produce FontSet objects by overriding newBitmapFont, the hook
 * through which the generator builds its resulting font.
 */
package com.ixvolix.escape.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.widgets.FontSet;

/**
 * A FreeType generator whose fonts are FontSets.
 */
public class FontGenerator extends FreeTypeFontGenerator {
	public FontGenerator(FileHandle fontFile) {
		super(fontFile);
	}

	@Override
	protected BitmapFont newBitmapFont(BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
		// Every font this generator builds comes out as a FontSet, which TtfFontLoader relies on
		// when it casts the result.
		return new FontSet(data, pageRegions, integer);
	}
}
