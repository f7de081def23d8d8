/*
 * After the refresh, a connected game opens statusPanel animated on tab 2, with animated tabs and
 * sub-tab 0; otherwise extraPanel opens. Either way, the menu panel animates away.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuNavListener extends MenuButtonListener {

	private MenuUI menu;

	MenuNavListener(MenuUI menu) {
		super(menu);
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (menu.getHost().getGame().isConnected()) {
			NavigationPanel navigationPanel = menu.statusPanel;
			menu.getHost();
			navigationPanel.show(false, 2, true, 0);
		} else {
			menu.extraPanel.show(false);
		}
		menu.menuPanel.hide(false);
	}
}
