package com.bitfire.utils;

/**
 * Stand-in for the old post-processing library's shader loader (not served): the folder its
 * shaders are read from, which the game sets at start. The gdx-vfx effects that PostProcessor
 * hands on to carry their own shaders, so nothing here reads it.
 */
public final class ShaderLoader {

    public static String basePath;

    private ShaderLoader() {
    }
}
