package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Back on the objectives panel: returns to the options grid.
 */
final class ResultBackListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ResultBackListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.resultPanel.hide(false);
			menu.mainMenuGroup.show(false);
			menu.inputActive = false;
		}
	}
}
