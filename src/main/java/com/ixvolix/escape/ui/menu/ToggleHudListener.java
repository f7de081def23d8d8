package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that hides the main menu and then calls panelCallback.setMenuVisible with true.
 */
final class ToggleHudListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ToggleHudListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.mainMenu.hide(false);
		menu.panelCallback.setMenuVisible(true);
	}
}
