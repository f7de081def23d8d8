package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click handler that shows the main and options panels, but only while menu input is locked.
 */
final class DismissPanelListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	DismissPanelListener (MenuUI menu) {		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Acts only while input is locked; clearing the lock last makes any further click do
		// nothing.
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.scorePanel.show(false, menu.getBundle());
			menu.mainMenuGroup.show(false);
			menu.inputActive = false;
		}
	}
}
