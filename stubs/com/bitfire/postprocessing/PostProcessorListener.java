package com.bitfire.postprocessing;

/**
 * Stand-in for the old post-processing library's listener (not served): a PostProcessor calls it
 * just before it draws its result onto the screen.
 */
public interface PostProcessorListener {

    default void beforeRenderToScreen() {
    }
}
