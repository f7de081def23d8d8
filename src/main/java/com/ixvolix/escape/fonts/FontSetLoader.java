/*
 * Lets the asset manager yield a FontSet from a .fnt file by delegating to libGDX's
 * BitmapFontLoader. Dependency lookup and async loading pass straight through, and loadSync wraps
 * the loaded font's data, page regions and integer-position flag in a FontSet.
 */
package com.ixvolix.escape.fonts;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.widgets.FontSet;

/**
 * Loads a FontSet from a .fnt file through libGDX's BitmapFontLoader, with its default parameters.
 */
public class FontSetLoader extends AsynchronousAssetLoader<FontSet, FontSetLoader.FontSetParameters> {
	private final BitmapFontLoader loader;

	public FontSetLoader(FileHandleResolver resolver) {
		super(resolver);
		// Built with the same resolver, so the delegate finds the .fnt file and its page images
		// where this loader would.
		loader = new BitmapFontLoader(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FontSetParameters parameter) {
		// Null makes the delegate use its default parameters; the FontSetParameters given here are
		// not forwarded to any step.
		return loader.getDependencies(fileName, file, null);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, FontSetParameters parameter) {
		loader.loadAsync(manager, fileName, file, null);
	}

	@Override
	public FontSet loadSync(AssetManager manager, String fileName, FileHandle file, FontSetParameters parameter) {
		BitmapFont font = loader.loadSync(manager, fileName, file, null);
		// Only the data, regions and integer flag are carried over; the BitmapFont object itself
		// is not returned.
		return new FontSet(font.getData(), font.getRegions(), font.usesIntegerPositions());
	}

	public static class FontSetParameters extends AssetLoaderParameters<FontSet> {
	}
}
