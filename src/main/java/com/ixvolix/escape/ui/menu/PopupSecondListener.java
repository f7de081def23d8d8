package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Google+ icon of the about panel: opens the +1 screen of the host.
 */
final class PopupSecondListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	PopupSecondListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.getHost().onClose();
	}
}
