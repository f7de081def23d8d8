package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Play icon of the about panel: opens the store page.
 */
final class PopupThirdListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	PopupThirdListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.getHost().onPlay();
	}
}
