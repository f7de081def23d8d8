package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuBackListener extends MenuButtonListener {

	private MenuUI menu;

	MenuBackListener(MenuUI menu) {
		super(menu);
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Acts as the back key, only while the menu accepts input; otherwise nothing runs.
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.handleBack();
		}
	}

}
