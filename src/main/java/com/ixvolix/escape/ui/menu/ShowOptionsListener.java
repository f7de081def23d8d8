/*
 * Click handler that resumes the host, then swaps the account panel for the menu panel. It runs
 * without an inputActive check.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ShowOptionsListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ShowOptionsListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.getHost().resume();
		menu.accountPanel.hide(false);
		menu.menuPanel.show(false);
	}
}
