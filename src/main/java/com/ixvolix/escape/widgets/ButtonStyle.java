package com.ixvolix.escape.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * The look of a TextButton: the button's drawables, and the font and colours of its label.
 */
public class ButtonStyle extends Button.ButtonStyle {
	public FontSet font;
	public Color fontColor;
	public Color disabledFontColor;

	public ButtonStyle() {
	}
}
