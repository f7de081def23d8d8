/*
 * Holds the font and colour a StyledLabel draws with; StyledLabel rejects a style without a font.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.graphics.Color;
import com.ixvolix.escape.widgets.FontSet;

public final class LabelStyle {
	 public FontSet font;
	 public Color color;

	 public LabelStyle () {
	 }

	 public LabelStyle (FontSet font, Color color) {
	 	this.font = font;
	 	this.color = color;
	 }
}
