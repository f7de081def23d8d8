package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Back on the Play Games panel (the back key clicks it too): the panel closes and the main menu
 * comes back. The player stays signed in; only the account panel's sign-out signs out.
 */
final class MenuPanelBackListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	MenuPanelBackListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.menuPanel.hide(false);
			menu.mainMenu.show(false, MenuUI.getTweenManager(menu), 0);
			menu.inputActive = false;
		}
	}
}
