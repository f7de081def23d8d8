/*
 * Click handler that hides every menu panel and then calls the host's onPlay.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class OpenStoreListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	OpenStoreListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.hideAllPanels();
		menu.getHost().onPlay();
	}
}
