package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Rate now: opens the store page, then returns to the main menu.
 */
final class RateListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	RateListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.getHost().onPlay();
			menu.rateDialog.hide(false);
			menu.showMainMenu(false);
			menu.inputActive = false;
		}
	}
}
