package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The listener for opening the leaderboards.
 */
final class OpenLeaderboardListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	OpenLeaderboardListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// The avatar cache is cleared and panels are hidden before the Play Games menu opens.
		menu.game.menu.game.resources.clearCache();
		menu.hideAllPanels();
		menu.menuPanel.updateLayout();
		menu.menuPanel.show(false);
	}
}
