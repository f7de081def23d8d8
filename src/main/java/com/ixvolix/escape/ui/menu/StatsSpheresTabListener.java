package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Handles a click on the spheres tab. After the base refresh, and only if the pager is not already
 * on page 2, it slides the indicator and pager there and selects the spheres leaderboard's first
 * tab.
 */
final class StatsSpheresTabListener extends StatsTabListener
{
	private StatsPanel owner;

	StatsSpheresTabListener(StatsPanel panel)
	{
		super(panel, (byte)0);
		this.owner = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		if(this.owner.pager.getCurrentIndex() != 2)
		{
			this.owner.moveIndicator(2, false);
			this.owner.pager.scrollTo(2, false, true);
			this.owner.spheresPage.selectTab(0, true);
		}

	}
}
