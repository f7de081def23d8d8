/*
 * Packs pixmaps into 512 by 512 RGB565 pages with 2-pixel padding. Each one is named by the URL's
 * hash code plus "im". Packed images become findable only after updateAtlas copies the pages into
 * the atlas; that same call also fires the flush listener once more than 35 packs have
 * accumulated. reset disposes both objects and starts empty.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.data.Callback;

public final class TextureCache implements Disposable {

	private TextureAtlas atlas;
	private PixmapPacker packer;
	private int packedCount;

	private Callback flushListener;

	public TextureCache(Callback flushListener) {
		this.atlas = new TextureAtlas();
		this.packer = new PixmapPacker(512, 512, Format.RGB565, 2, false);
		this.packedCount = 0;
		this.flushListener = flushListener;
	}

	public final TextureRegion findRegion(String url) {
		TextureAtlas.AtlasRegion textureRegion = null;
		try {
			if (!url.equals(null)) {
				// This name must match the one packPixmap uses, so URLs with equal hash codes
				// share one region.
				textureRegion = atlas.findRegion(url.hashCode() + "im");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textureRegion;
	}

	public final void updateAtlas() {
		packer.updateTextureAtlas(atlas, Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest, false);

		// notify the listener once more than 35 pixmaps have been packed
		if (packedCount > 35) {
			if (flushListener != null) {
				flushListener.execute();
			}
			packedCount = 0;
		}
	}

	public final void packPixmap(String url, Pixmap pixmap) {

		try {
			// Any exception is swallowed and leaves the count unchanged, so callers see only an
			// absent region.
			packer.pack(url.hashCode() + "im", pixmap);
			packedCount++;
		} catch (Exception e) {

		}
	}

	public final void reset() {
		// Disposing releases the old page textures, so regions already set on Images are no longer
		// backed by live textures.
		dispose();
		atlas = new TextureAtlas();
		packer = new PixmapPacker(512, 512, Format.RGB565, 2, false);
		packedCount = 0;
	}

	@Override
	public final void dispose() {
		if (atlas != null) {
			atlas.dispose();
		}
		if (packer != null) {
			packer.dispose();
		}
	}
}
