/*
 * Moves to page 2 unless already there: clears the image cache, slides the highlight, scrolls the
 * pager and opens the stats panel's first tab. On page 2 a click only refreshes.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NavRankingsListener extends NavBaseListener {

	private NavigationPanel panel;

	NavRankingsListener(NavigationPanel panel) {
		super(panel);
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (panel.pager.getCurrentIndex() != 2) {
			panel.imageLoader.clearCache();
			panel.moveIndicator(2, false);
			panel.pager.scrollTo(2, false, true);
			panel.statsPanel.showFirstTab();
		}
	}
}
