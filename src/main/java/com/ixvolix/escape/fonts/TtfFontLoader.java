/*
 * Loads a FontSet generated from a TrueType file. getDependencies asks the asset manager for that
 * file's FontGenerator under its ".gen" name, which FontGeneratorLoader resolves. Once it has
 * loaded, loadSync fetches the generator and generates the font with the given FreeType settings.
 */
package com.ixvolix.escape.fonts;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.widgets.FontSet;

/**
 * Generates a FontSet from the .ttf named by the parameters, through that file's FontGenerator.
 */
public class TtfFontLoader extends AsynchronousAssetLoader<FontSet, TtfFontParameters> {
	public TtfFontLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TtfFontParameters parameter) {
		// The .ttf path and the font size come from the parameters, not from the asset's own file
		// name, so loading cannot go on without them.
		if (parameter == null)
			throw new RuntimeException("TtfFontParameters required to load a .ttf FontSet");
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
		deps.add(new AssetDescriptor<FontGenerator>(parameter.fontFileName + ".gen", FontGenerator.class));
		return deps;
	}

	/**
	 * All work happens in loadSync, which the asset manager runs on the rendering thread.
	 */
	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, TtfFontParameters parameter) {
	}

	@Override
	public FontSet loadSync(AssetManager manager, String fileName, FileHandle file, TtfFontParameters parameter) {
		FontGenerator generator = manager.get(parameter.fontFileName + ".gen", FontGenerator.class);
		// The cast holds because FontGenerator builds every font as a FontSet.
		return (FontSet) generator.generateFont(parameter.fontParameters);
	}
}
