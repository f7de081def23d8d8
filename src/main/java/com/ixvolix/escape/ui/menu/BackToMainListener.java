/*
 * Click handler that, after the base listener's handling, hides the extra panel and brings the
 * main menu back using the menu's tween manager.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class BackToMainListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	BackToMainListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.extraPanel.hide(false);
		menu.mainMenu.show(false, MenuUI.getTweenManager(menu), 0);
	}
}
