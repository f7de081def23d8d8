/*
 * Lets an AssetManager load a FreeType FontGenerator synchronously, from either a .ttf name or
 * that name with ".gen" appended.
 */
package com.ixvolix.escape.fonts;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a FontGenerator for a .ttf file. The asset name is the file name plus ".gen", as
 * TtfFontLoader asks for it.
 */
public class FontGeneratorLoader extends SynchronousAssetLoader<FontGenerator, FontGeneratorLoader.FontGeneratorParameters> {
	public FontGeneratorLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public FontGenerator load(AssetManager manager, String fileName, FileHandle file, FontGeneratorParameters parameter) {
		// A name like "fonts/a.ttf.gen" has extension "gen" and nameWithoutExtension "a.ttf", so
		// the generator opens the sibling fonts/a.ttf; any other name is opened as given.
		if (file.extension().equals("gen"))
			return new FontGenerator(file.sibling(file.nameWithoutExtension()));
		return new FontGenerator(file);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FontGeneratorParameters parameter) {
		// The generator needs no other assets, so null reports no dependencies.
		return null;
	}

	public static class FontGeneratorParameters extends AssetLoaderParameters<FontGenerator> {
	}
}
