/*
 * Handles a click on the cubes tab. After the base refresh, and only if the pager is not already
 * on page 1, it slides the indicator and pager there and selects the cubes leaderboard's first
 * tab.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class StatsCubesTabListener extends StatsTabListener
{
	private StatsPanel owner;

	StatsCubesTabListener(StatsPanel panel)
	{
		super(panel, (byte)0);
		this.owner = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		if(this.owner.pager.getCurrentIndex() != 1)
		{
			this.owner.moveIndicator(1, false);
			this.owner.pager.scrollTo(1, false, true);
			this.owner.cubesPage.selectTab(0, true);
		}
	}
}
