package com.ixvolix.escape.ui.menu;

import util.NetworkUtil;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SignInListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	SignInListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// The sign-in icon is disabled against repeat clicks, and the label shows that signing in
		// has started.
		menu.menuPanel.signInIcon.setDisabled(true);
		menu.menuPanel.signInButton.setText(menu.getBundle().get("signing_in"));
		// The host is paused only when the user is not signed in.
		if (!NetworkUtil.isSignedIn()) menu.getHost().pause();
	}
}
