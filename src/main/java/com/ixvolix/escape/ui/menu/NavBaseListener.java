/*
 * Base for the navigation row listeners: runs ClickListener's handling, then
 * panel.screen.refreshMenu(), before each subclass switches pages.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NavBaseListener extends ClickListener {

	private NavigationPanel panel;

	NavBaseListener(NavigationPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		panel.screen.refreshMenu();
	}
}
