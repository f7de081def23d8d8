/*
 * Click handler that, only while menu.inputActive is true, hides the account panel and shows the
 * menu panel, then clears the flag so repeat clicks are ignored.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HideOptionsListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	HideOptionsListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.accountPanel.hide(false);
			menu.menuPanel.show(false);
			menu.inputActive = false;
		}
	}
}
