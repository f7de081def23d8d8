/*
 * Executor job for one image request. run starts loadRemote, then sleeps in one-second steps for
 * up to 60 steps until onLoaded or onFailure sets the flag. onLoaded always saves the pixmap. If
 * the image still wants this URL, it also packs the pixmap and posts ApplyImageTask to the render
 * thread.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

final class DownloadTask implements PixmapCallback, Runnable {

	private ImageRequest request;
	private boolean cancelled;
	private ImageLoader2 loader;

	DownloadTask(ImageLoader2 loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
		cancelled = false;
	}

	@Override
	public void onFailure() {
		cancelled = true;
	}

	@Override
	public void onLoaded(Pixmap pixmap) {

		// first store to cache
		loader.pixmapStore.save(request.key, pixmap);

		// Stale means the Image was later given another URL, so the pixmap is kept but not shown.
		if (!loader.isStale(request)) {

			loader.textureCache.packPixmap(request.key, pixmap);

			ApplyImageTask applyTask = new ApplyImageTask(loader, request);
			Gdx.app.postRunnable(applyTask);
		}

		cancelled = true;
	}

	@Override
	public void run() {
		try {
			if (!loader.isStale(request)) {
				ImageLoader2.loadRemote(loader, request.key, this);

				// wait for the download, checking once a second for up to 60 s
				int i = 0;
				do {
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					i++;

				} while (i < 60 && !cancelled);
				cancelled = false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
}
