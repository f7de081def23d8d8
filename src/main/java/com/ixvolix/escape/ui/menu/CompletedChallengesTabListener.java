/*
 * Handles a click on the third challenges tab. After the base refresh, and only if the pager is
 * not already on page 2, it slides the indicator and pager there and calls selectTabFromState on
 * the completed page.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CompletedChallengesTabListener extends ChallengesTabListener
{
	private ChallengesPanel owner;

	CompletedChallengesTabListener(ChallengesPanel panel)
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
			this.owner.completedChallengesPage.selectTabFromState();
		}

	}
}
