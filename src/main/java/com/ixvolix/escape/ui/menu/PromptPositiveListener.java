package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Positive button of a server prompt: opens its link and returns to the main menu.
 */
final class PromptPositiveListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	PromptPositiveListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.openPromptLink();
			menu.promptDialog.hide(false);
			menu.showMainMenu(false);
			menu.inputActive = false;
		}
	}
}
