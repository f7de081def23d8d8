/*
 * Names the two axes, width and height, as enum constants.
 */
package com.ixvolix.escape.screens;

public enum Dimension {
   width,
   height;
}
