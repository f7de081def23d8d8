/*
 * Runnable posted to the render thread once a downloaded pixmap is packed. Unless the request is
 * stale, it rebuilds the atlas, looks up the URL's region, and shows it with fill scaling and a
 * fade-in, or clears the drawable when no region exists.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

final class ApplyImageTask implements Runnable {

	private ImageLoader2 loader;
	private ImageRequest request;

	public ApplyImageTask(ImageLoader2 loader, ImageRequest request) {
		this.request = request;
		this.loader = loader;
	}

	@Override
	public final void run() {
		if (!loader.isStale(request)) {

			// Must run before findRegion so that pixmaps packed since the last update become
			// regions.
			loader.textureCache.updateAtlas();
			TextureRegion textureRegion = loader.textureCache.findRegion(request.key);

			if (textureRegion != null) {
				request.image.setScaling(Scaling.fill);
				request.image.setDrawable(new TextureRegionDrawable(textureRegion));
				ImageLoader2.fadeIn(request.image);
			} else {
				request.image.setDrawable(null);
				request.image.setScaling(Scaling.fill);
			}
		}
	}
}
