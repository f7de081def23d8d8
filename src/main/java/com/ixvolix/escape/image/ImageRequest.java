/*
 * Pairs a requested URL with its target Image; the loader argument is not stored.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class ImageRequest {

	public String key;
	public Image image;

	public ImageRequest(ImageLoader2 imageLoader, String url, Image image) {
		this.key = url;
		this.image = image;

	}

}
