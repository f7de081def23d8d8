/*
 * Handles a click on the incoming challenges tab. After the base refresh, and only if the pager is
 * not already on page 1, it slides the indicator and pager there and calls
 * selectTabFromState(true) on that page.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class IncomingChallengesTabListener extends ChallengesTabListener
{
	private ChallengesPanel owner;

	IncomingChallengesTabListener(ChallengesPanel panel)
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
			this.owner.incomingChallengesPage.selectTabFromState(true);
		}

	}
}
