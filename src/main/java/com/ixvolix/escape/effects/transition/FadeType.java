/*
 * Selects which of the two timelines FadeTransition.start builds.
 */
package com.ixvolix.escape.effects.transition;

public enum FadeType {
    fade_in, fade_out;
}
