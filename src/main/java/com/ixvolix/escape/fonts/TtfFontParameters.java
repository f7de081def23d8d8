package com.ixvolix.escape.fonts;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.ixvolix.escape.widgets.FontSet;

/**
 * Which .ttf file a FontSet asset is generated from, and at which size and filters.
 */
public class TtfFontParameters extends AssetLoaderParameters<FontSet> {
	public String fontFileName;
	public FreeTypeFontParameter fontParameters = new FreeTypeFontParameter();
}
