package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Main menu "friends": swaps the main menu for the social hub, or the Facebook connect panel when not connected.
 */
final class FriendsListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	FriendsListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.mainMenu.hide(false);
			menu.startGameFlow();
			menu.inputActive = false;
		}
	}
}
