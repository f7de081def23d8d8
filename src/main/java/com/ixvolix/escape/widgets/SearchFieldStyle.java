package com.ixvolix.escape.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;

/**
 * The look of a SearchField: font, text and hint colours, cursor and background.
 */
public class SearchFieldStyle extends TextFieldStyle {
	public SearchFieldStyle() {
	}
}
