package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Handles a click on the score tab. After the base refresh, and only if the pager is not already
 * on page 0, it slides the indicator and pager there and selects the score leaderboard's first
 * tab.
 */
final class StatsScoreTabListener extends StatsTabListener
{
	private StatsPanel owner;

	StatsScoreTabListener(StatsPanel panel)
	{
		super(panel, (byte)0);
		this.owner = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		if(this.owner.pager.getCurrentIndex() != 0)
		{
			this.owner.moveIndicator(0, false);
			this.owner.pager.scrollTo(0, false, true);
			this.owner.scorePage.selectTab(0, true);
		}

	}
}
