package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class StatusBackListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	StatusBackListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Runs only while the menu takes input; the avatar cache is cleared before the status
		// panel closes and the main menu comes back.
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.game.menu.game.resources.clearCache();
			menu.statusPanel.hide(false);
			menu.mainMenu.show(false, MenuUI.getTweenManager(menu), 0);
			menu.inputActive = false;
		}
	}
}
