/*
 * Refreshes, then animates the secondary dialog and menu panel away. Unlike the close listener, it
 * ignores inputActive and leaves it unchanged.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuHideListener extends MenuButtonListener {

	private MenuUI menu;

	MenuHideListener(MenuUI menu) {
		super(menu);
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		
		menu.secondaryDialog.hide(false);
		menu.menuPanel.hide(false);
	}
}
