package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Negative button of a server prompt: returns to the main menu.
 */
final class PromptNegativeListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	PromptNegativeListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.promptDialog.hide(false);
			menu.showMainMenu(false);
			menu.inputActive = false;
		}
	}
}
