package com.ixvolix.escape.ui.menu;

/**
 * The rate prompt's share button: the same as the main menu's share icon.
 */
final class RateShareListener extends ShareListener {
	
	RateShareListener (MenuUI menu) {
		super(menu);
	}
}
