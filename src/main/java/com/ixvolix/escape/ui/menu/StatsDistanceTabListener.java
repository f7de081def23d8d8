/*
 * Handles a click on the distance tab. After the base refresh, and only if the pager is not
 * already on page 3, it slides the indicator and pager there and selects the distance
 * leaderboard's first tab.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class StatsDistanceTabListener extends StatsTabListener
{
	private StatsPanel owner;

	StatsDistanceTabListener(StatsPanel panel)
	{
		super(panel, (byte)0);
		this.owner = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		if(this.owner.pager.getCurrentIndex() != 3)
		{
			this.owner.moveIndicator(3, false);
			this.owner.pager.scrollTo(3, false, true);
			this.owner.distancePage.selectTab(0, true);
		}
	}
}
