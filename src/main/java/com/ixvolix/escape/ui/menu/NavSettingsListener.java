/*
 * Moves to page 0, the friends panel, unless already there: clears the image cache, slides the
 * highlight, scrolls the pager and opens its first tab. Otherwise a click only refreshes.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NavSettingsListener extends NavBaseListener {

	private NavigationPanel panel;

	NavSettingsListener(NavigationPanel panel) {
		super(panel);
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (panel.pager.getCurrentIndex() != 0) {
			panel.imageLoader.clearCache();
			panel.moveIndicator(0, false);
			panel.pager.scrollTo(0, false, true);
			panel.friendsPanel.showFirstTab();
		}
	}
}
