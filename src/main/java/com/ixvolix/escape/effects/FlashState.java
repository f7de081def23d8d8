/*
 * States of FlashEffect; it assigns off, on_once and on_strobe.
 */
package com.ixvolix.escape.effects;

public enum FlashState {
    off,
    on_once,
    on_twice,
    on_strobe
}
