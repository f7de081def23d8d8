/*
 * States of TransitionManager; only active lets update reach the transition.
 */
package com.ixvolix.escape.effects.transition;

public enum TransitionState {
    active, inactive, undefined;
}
