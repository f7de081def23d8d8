package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Close on the rate dialog: returns to the main menu.
 */
final class RateCloseListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	RateCloseListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.rateDialog.hide(false);
			menu.showMainMenu(false);
			menu.inputActive = false;
		}
	}
}
