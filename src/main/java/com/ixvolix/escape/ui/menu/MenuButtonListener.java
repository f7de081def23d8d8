/*
 * Base menu click listener: runs ClickListener's own handling, then asks menu.panelCallback to
 * refresh the menu. The subclasses call this first and then add their own actions.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuButtonListener extends ClickListener {
	private MenuUI menu;

	MenuButtonListener(MenuUI menu) {
		this.menu = menu;
	}

	MenuButtonListener(MenuUI menu, byte unused) {
		this(menu);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.panelCallback.refreshMenu();
	}
}
