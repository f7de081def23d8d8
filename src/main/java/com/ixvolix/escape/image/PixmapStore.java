package com.ixvolix.escape.image;

import com.badlogic.gdx.graphics.Pixmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloaded pixmaps kept in memory by URL. Download threads save while the render thread loads,
 * so every method is synchronized.
 */
final class PixmapStore {
	private final Map<String, Pixmap> pixmaps = new HashMap<String, Pixmap>();

	/** Null when no pixmap is kept for the URL. */
	public synchronized Pixmap load(String url) {
		return pixmaps.get(url);
	}

	public synchronized void save(String url, Pixmap pixmap) {
		pixmaps.put(url, pixmap);
	}

	/** Disposes the kept pixmaps to free their memory. */
	public synchronized void clear() {
		for (Pixmap pixmap : pixmaps.values()) {
			pixmap.dispose();
		}
		pixmaps.clear();
	}
}
