/*
 * Turns downloaded image bytes into a texture on the render thread and installs it on the loader's
 * current image. The bytes are decoded into a Pixmap when the object is built. run then creates
 * the texture, replaces the image's drawable and disposes whatever texture was installed on that
 * same image before.
 */
package com.ixvolix.escape.data;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Needs to be executed on the UI thread, because of the textures being thread
 * dependent.
 */
final class AvatarTextureSetter implements Runnable {
    private boolean disposePixmap;
    private AvatarLoader owner;
    private Pixmap pixmap;
    private static final Map<Object, Texture> textures = new WeakHashMap<Object, Texture>();

    public AvatarTextureSetter(AvatarLoader avatarLoader, byte[] data,
                               boolean disposePixmap) {
        owner = avatarLoader;
        this.disposePixmap = true;
        pixmap = new Pixmap(data, 0, data.length);
    }

    @Override
    public final void run() {
        Texture texture = new Texture(pixmap);
        owner.image.setDrawable(new TextureRegionDrawable(new TextureRegion(
                texture)));
        // The map is keyed weakly by the image, so each image keeps only its latest texture and
        // the older one is freed.
        Texture previous = textures.put(owner.image, texture);
        if (previous != null) {
            previous.dispose();
        }

        if (disposePixmap) {
            pixmap.dispose();
        }
    }
}
