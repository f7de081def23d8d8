/*
 * Moves the navigation panel to page 1 unless it is already there: clears the image cache, slides
 * the highlight, scrolls the pager and selects challenges sub-tab 0. On page 1 a click only
 * refreshes.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NavChallengeListener extends NavBaseListener {

	private NavigationPanel panel;

	NavChallengeListener(NavigationPanel panel) {
		super(panel);
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (panel.pager.getCurrentIndex() != 1) {
			panel.imageLoader.clearCache();
			panel.moveIndicator(1, false);
			panel.pager.scrollTo(1, false, true);
			panel.challengesPanel.selectTab(0, true);
		}
	}
}
