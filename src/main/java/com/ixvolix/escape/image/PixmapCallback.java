/*
 * Reports one decoded Pixmap, or a failed or cancelled load.
 */
package com.ixvolix.escape.image;

import com.badlogic.gdx.graphics.Pixmap;

interface PixmapCallback {
	void onLoaded(Pixmap pixmap);

	void onFailure();
}
