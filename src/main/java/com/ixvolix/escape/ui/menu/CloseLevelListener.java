/*
 * Click handler that acts only while menu.inputActive is true: it resumes the host when signed in,
 * then swaps the menu panel for the main menu.
 */
package com.ixvolix.escape.ui.menu;

import util.NetworkUtil;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CloseLevelListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	CloseLevelListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			if (NetworkUtil.isSignedIn()) menu.getHost().resume();
			menu.menuPanel.hide(false);
			menu.mainMenu.show(false, MenuUI.getTweenManager(menu), 0);
			// Clearing the flag turns later clicks into no-ops until something sets inputActive
			// back to true.
			menu.inputActive = false;
		}
	}
}
