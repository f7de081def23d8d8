/*
 * After the shared click handling, the objectives panel is swapped for the help pages, but only
 * while the menu accepts input.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * "visit_reference" on the objectives panel: opens the help pages.
 */
final class ResultVisitListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ResultVisitListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.resultPanel.hide(false);
			menu.helpPanel.show(false);
			// Cleared so that later taps here do nothing until inputActive is set true again.
			menu.inputActive = false;
		}
	}
}
