package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * "no" on the exit confirmation: returns to the main menu.
 */
final class ExitCancelListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ExitCancelListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.confirmDialog.hide(false);
			menu.showMainMenu(false);
			menu.inputActive = false;
		}
	}
}
