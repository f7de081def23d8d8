package com.render.shader;

/**
 * Stand-in for the post-processing library's shader loader: only the folder its shader files are
 * read from. The post-processing itself is done by gdx-vfx, which reads its own shaders.
 */
public final class ShaderLoader {
   public static String basePath = "";
}
