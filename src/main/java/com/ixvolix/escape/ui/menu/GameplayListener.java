package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Main menu "gameplay": swaps the main menu for the help pages.
 */
final class GameplayListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	GameplayListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.mainMenu.hide(false);
			menu.helpPanel.show(false);
			menu.inputActive = false;
		}
	}
}
