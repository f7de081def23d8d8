/*
 * HTTP listener for one image download. On status 200 it writes the body to the URL's disk-cache
 * file and then decodes that file into a Pixmap for the callback. Cancellation, failure or any
 * other status calls onFailure instead.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.ixvolix.escape.data.Log2;

final class DownloadListener implements Net.HttpResponseListener {

	private ImageLoader2 loader;
	private PixmapCallback callback;
	private String url;

	public DownloadListener(ImageLoader2 loader, PixmapCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public final void cancelled() {
		Log2.log("i", "ImageLoader", "image download cancelled");
		callback.onFailure();
	}

	@Override
	public final void failed(Throwable t) {
		Log2.log("e", "ImageLoader", t.getMessage());
		callback.onFailure();
	}

	@Override
	public final void handleHttpResponse(Net.HttpResponse httpResponse) {
		if (httpResponse.getStatus().getStatusCode() != 200) {
			Log2.log("i", "ImageLoader", "status code ont 200");
			callback.onFailure();
		} else {
			// With append set to false, any older file is replaced before the decode reads it
			// back.
			loader.diskCache.fileFor(url).write(httpResponse.getResultAsStream(), false);
			callback.onLoaded(new Pixmap(loader.diskCache.fileFor(url)));
		}

	}
}
