/*
 * Shows a remote picture keyed by an id string. loadImage either reuses a cached local path
 * through imageCache.setImage, or queues an ImageCallback carrying the id and requested size on
 * the request queue. That callback writes cachedPath and loadedAt back into this object, which is
 * why those fields are package-private. setFacebookId must come first, because loadImage does
 * nothing without an id.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendsClient;
import com.ixvolix.escape.friends.PageInfo;
import com.ixvolix.escape.image.ImageLoader2;

public final class FacebookImage extends Image
{
	/**
	 * Cache lifetime in milliseconds: 1800000 ms is 30 minutes, after which a new request is made.
	 */
	private long cacheDuration = 1800000;
	private String facebookId;
	ImageLoader2 imageCache;
	private FriendsClient requestQueue;
	private int requestSize;
	String cachedPath;
	long loadedAt;

	public FacebookImage(ImageLoader2 imageStore, FriendsClient requestQueue)
	{
		super();
		this.imageCache = imageStore;
		this.requestQueue = requestQueue;
	}
	
	public void setFacebookId(final String facebookId) {
		// Null-safe comparison: setting the same id again, including null after null, keeps the
		// current picture and cached path.
		if (this.facebookId == null ? facebookId != null : !this.facebookId.equals(facebookId)) {
			this.facebookId = facebookId;
			this.cachedPath = null;
			setDrawable(null);
		}
	}

	public void loadImage(boolean forceReload, boolean clearFirst, int size)
	{
		if (facebookId == null) {
			Log2.log("fb id is null cannot display image");
			return;
		} 

		requestSize = size;
		// When a picture is already shown and no reload is forced, nothing is requested.
		if (forceReload || getDrawable() == null)
		{
			if (clearFirst == true) {
				setDrawable(null);
			}
			
			if (facebookId != null)
			{
				// Example: a path stored at time t is reused for calls before t + 1800000; later
				// calls drop it and request again.
				if (cachedPath != null && System.currentTimeMillis() < (loadedAt + cacheDuration)) {
					imageCache.setImage(cachedPath, this);
				} else {
					cachedPath = null;
					PageInfo info = new PageInfo();
					// The request carries the id in nextCursor and the size in totalCount.
					info.nextCursor = facebookId;
					info.totalCount = requestSize;
					this.requestQueue.setResultCallback(new ImageCallback(this, info));
				}
			}
		}
	}
}
