package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Main menu "credits": swaps the main menu for the about panel.
 */
final class CreditsListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	CreditsListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.mainMenu.hide(false);
			menu.popupPanel.show(false);
			menu.inputActive = false;
		}
	}
}
