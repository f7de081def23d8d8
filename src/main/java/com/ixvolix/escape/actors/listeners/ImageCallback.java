/*
 * Result callback queued by the owner image's loadImage. On success it records the returned path
 * and time on the owner, then applies the picture on the render thread. On error it clears the
 * picture on that thread and logs.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.Gdx;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

final class ImageCallback extends ResultCallback
{
    private FacebookImage owner;

    ImageCallback(FacebookImage owner, Object constant)
    {
        super(constant);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(final Object resultObj)
    {
        // Recorded at once, so a loadImage call inside the cache window reuses this path instead
        // of requesting again.
        owner.cachedPath = (String) resultObj;
        owner.loadedAt = System.currentTimeMillis();
        // The picture request ends on a worker thread, and setImage may upload a texture, which
        // only the render thread can do.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                owner.imageCache.setImage((String) resultObj, owner);
            }
        });
    }

    @Override
    public final void onError(FriendsError errorCode, String errorMessage)
    {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                owner.setDrawable(null);
            }
        });
        // The log call runs on the callback's thread; only the drawable change is posted.
        Log2.log("could not retrieve pic : " + (null == errorMessage ? "no message" : errorMessage) + " ; code" + errorCode);
    }
}
