/*
 * Acts only while menu.inputActive is set: refreshes, animates the secondary dialog and menu panel
 * away, then clears inputActive so later gated clicks do nothing.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuCloseListener extends MenuButtonListener {
	private MenuUI menu;

	MenuCloseListener(MenuUI menu) {
		super(menu);
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.secondaryDialog.hide(false);
			menu.menuPanel.hide(false);
			menu.inputActive = false;
		}
	}
}
