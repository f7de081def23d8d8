package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Facebook connect: shows the loading overlay and starts the login; LoginResultHandler gets the result.
 */
final class ExtraCloseListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ExtraCloseListener (MenuUI menu) {
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.showFade();
			menu.getHost().getGame().setLoginListener(menu.loginCallback);
		}
	}
}
