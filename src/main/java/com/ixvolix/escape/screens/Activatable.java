/*
 * Single callback that the loading screen calls to switch to its next target.
 */
package com.ixvolix.escape.screens;

public interface Activatable {
   void activate();
}
