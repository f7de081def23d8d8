/*
 * These are the two game outcomes that GameResultSubmitter passes to the social state.
 */
package com.ixvolix.escape.util;

public enum GameOutcome {won, lost}
