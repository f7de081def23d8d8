/*
 * Click handler that fills the account panel's profile from the host's secondary and primary
 * texts, in that order. It then shows that panel and hides the menu panel.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ShowStatsListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ShowStatsListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.accountPanel.setProfile(
				menu.getHost().getSecondaryText(),
				menu.getHost().getPrimaryText()
		);
		menu.accountPanel.show(false);
		menu.menuPanel.hide(false);
	}
}
