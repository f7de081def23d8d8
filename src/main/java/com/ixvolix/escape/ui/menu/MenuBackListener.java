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
		// Back reaches the platform only while a popup is open; otherwise nothing runs.
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.handleBack();
		}
	}

}
