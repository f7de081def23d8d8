package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Share: opens the Facebook request dialog with the invite message. The main menu's share icon
 * and the rate prompt's share button (RateShareListener) both do this.
 */
class ShareListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ShareListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.getHost().getGame().sendRequest(menu.getBundle().get("invite_message"), null);
	}
}
