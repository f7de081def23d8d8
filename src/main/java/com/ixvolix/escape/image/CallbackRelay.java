/*
 * Callback given to TextureCache that forwards each flush notice to every listener added through
 * ImageLoader2.addListener, in the order they were added.
 */
package com.ixvolix.escape.image;

import com.ixvolix.escape.data.Callback;

import java.util.Iterator;

final class CallbackRelay implements Callback {
	private ImageLoader2 loader;

	CallbackRelay(ImageLoader2 loader) {
		this.loader = loader;
	}

	@Override
	public final void execute() {
		for (Iterator iterator = loader.listeners.iterator(); iterator.hasNext();) {
			Callback callback = (Callback) iterator.next();
			callback.execute();
		}
	}
}
