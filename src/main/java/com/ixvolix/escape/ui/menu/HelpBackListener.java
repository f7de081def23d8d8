package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Back on the help pages: returns to the main menu.
 */
final class HelpBackListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	HelpBackListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.helpPanel.hide(false);
			menu.showMainMenu(false);
			menu.inputActive = false;
		}
	}
}
