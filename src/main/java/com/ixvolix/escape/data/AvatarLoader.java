/*
 * Loads an avatar image over HTTP into a scene2d Image, showing a default region while it waits
 * and a failure region on error. loadAvatar records the target image, cancels any request still
 * pending, then sends a GET whose outcome arrives through the listener methods. A successful body
 * is handed to AvatarTextureSetter, which runs on the render thread.
 */
package com.ixvolix.escape.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Load and display a remote avatar.
 */
public final class AvatarLoader implements Net.HttpResponseListener {
    private Net.HttpRequest request;
    private TextureRegion defaultRegion;
    Image image;
    private TextureRegion failedRegion;

    public AvatarLoader(TextureRegion defaultRegion, TextureRegion failedRegion) {
        this.defaultRegion = defaultRegion;
        this.failedRegion = failedRegion;
    }

    /**
     * The url "none" leaves the default region in place and sends nothing.
     */
    public final void loadAvatar(String url, Image animal) {
        image = animal;

        // Cancelling keeps an earlier request from delivering into the image that was just
        // assigned.
        if (request != null) {
            Gdx.net.cancelHttpRequest(request);
        }

        if (defaultRegion != null) {
            animal.setDrawable(new TextureRegionDrawable(defaultRegion));
        }

        if (url.equals("none")) {
            Log2.log("got none as avatar url, returning");
        } else {
            request = new Net.HttpRequest(Net.HttpMethods.GET);
            request.setUrl(url);
            Gdx.net.sendHttpRequest(request, this);
        }

    }

    @Override
    public final void cancelled() {

    }

    @Override
    public final void failed(Throwable t) {
        if (failedRegion != null) {
            image.setDrawable(new TextureRegionDrawable(failedRegion));
        }
    }

    @Override
    public final void handleHttpResponse(Net.HttpResponse response) {
        int statusCode = response.getStatus().getStatusCode();
        // Only status 200 is accepted; any other status shows the failure region.
        if (statusCode != HttpStatus.SC_OK) {
            if (failedRegion != null) {
                image.setDrawable(new TextureRegionDrawable(failedRegion));
            }
        } else {
            byte[] data = response.getResult();

            Gdx.app.postRunnable(new AvatarTextureSetter(this, data, true));
        }
    }

}
