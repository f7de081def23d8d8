/*
 * Loads remote images into scene2d Image actors through three levels. setImage tries the texture
 * atlas first, then the pixmap store, and otherwise submits a DownloadTask to a five-thread pool.
 * A weak map from each Image to its latest URL lets workers drop results for images that were
 * reassigned meanwhile. Downloads land on disk, and are then stored, packed and applied on the
 * render thread.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.ixvolix.escape.data.Callback;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader2 implements Disposable {

	PixmapStore pixmapStore;
	/**
	 * Weak keys keep the map from holding Images alive. It is synchronized because worker threads
	 * read it through isStale while setImage writes.
	 */
	private Map<Image, String> imageKeys;
	Array<Callback> listeners;

	DiskCache diskCache;
	private ExecutorService executor;
	TextureCache textureCache;

	public ImageLoader2() {

		pixmapStore = new PixmapStore();
		imageKeys = Collections.synchronizedMap(new WeakHashMap<Image, String>());
		listeners = new Array<Callback>();
		diskCache = new DiskCache();
		// Each DownloadTask holds its thread while it waits, so at most five downloads run at once
		// and later ones queue.
		executor = Executors.newFixedThreadPool(5);
		textureCache = new TextureCache(new CallbackRelay(this));
	}
	
	/**
	 * Returns null instead of throwing when the file is missing or cannot be decoded.
	 */
	private static Pixmap decode(FileHandle file) {
		Pixmap pixmap = null;
		try {
			pixmap = new Pixmap(file);
		} catch (Exception e) {

		}
		return pixmap;
	}

	public final void clearCache() {
		textureCache.reset();
		pixmapStore.clear();
	}

	public final void addListener(Callback callback) {
		listeners.add(callback);
	}

	/**
	 * The key is recorded first, so any earlier pending request for this Image becomes stale.
	 */
	public final void setImage(String url, Image target) {
		
		// set key
		imageKeys.put(target, url);
		
		// check texture atlas
		TextureRegion region = textureCache.findRegion(url);
		if (region != null) {
			target.setScaling(Scaling.fill);
			target.setDrawable(new TextureRegionDrawable(region));
			fadeIn(target);
		} else {

			// check cached pixmaps
			Pixmap cachedPixmap = pixmapStore.load(url);
			if (cachedPixmap != null) {

				// Pack and update must both happen before findRegion can see the region. A
				// swallowed packing failure leaves it absent, and the download path runs instead.
				textureCache.packPixmap(url, cachedPixmap);
				textureCache.updateAtlas();

				region = textureCache.findRegion(url);

				if (region != null) {
					target.setScaling(Scaling.fill);
					target.setDrawable(new TextureRegionDrawable(region));
					fadeIn(target);
				} else {
					loadAsync(url, target);
				}
			} else {
				loadAsync(url, target);
			}
		}
	}

	private void loadAsync(String url, Image target) {

		ImageRequest imageRequest = new ImageRequest(this, url, target);
		executor.submit(new DownloadTask(this, imageRequest));
	}

	/**
	 * The Image's user object holds the time of its last fade in milliseconds and must be a Long
	 * or null. For example, a call 1200 ms after a fade is skipped, while one 3500 ms after a fade
	 * runs.
	 */
	static void fadeIn(Image image) {
		// skip the fade when the image faded in less than 3 s ago
		Object obj = image.getUserObject();
		if (obj != null) {
			Long timeStamp = (Long) obj;
			long timeDelta = System.currentTimeMillis() - timeStamp.longValue();
			if (timeDelta < 3000) {
				return;
			}
		}
		image.clearActions();
		image.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.15f)));
		image.setUserObject(new Long(System.currentTimeMillis()));
	}

	final boolean isStale(ImageRequest imageRequest) {
		String key = imageKeys.get(imageRequest.image);
		return key == null || !key.equals(imageRequest.key);
	}

	public final void resetTextures() {
		textureCache.reset();
	}

	@Override
	public final void dispose() {
		executor.shutdownNow();
		pixmapStore.clear();
		textureCache.reset();
	}

	/**
	 * A readable disk-cache file is delivered at once, but the GET still runs and calls the
	 * callback again when it finishes.
	 */
	static void loadRemote(ImageLoader2 imageLoader, String url, PixmapCallback callback) {
		try {
			FileHandle file = imageLoader.diskCache.fileFor(url);
			Pixmap pixmap = decode(file);
			if (pixmap != null) {
				callback.onLoaded(pixmap);
			}	
			Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
			httpRequest.setUrl(url);

			Gdx.net.sendHttpRequest(httpRequest, new DownloadListener(imageLoader, callback, url));
		} catch (Throwable e) {
			e.printStackTrace();
			if (e instanceof OutOfMemoryError) {
				imageLoader.pixmapStore.clear();
				imageLoader.textureCache.reset();
			}
			callback.onFailure();
		}
	}
}
