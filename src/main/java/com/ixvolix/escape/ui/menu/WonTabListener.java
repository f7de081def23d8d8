/*
 * A tap on the won tab switches the panel to won challenges and clears the search; if that tab is
 * already selected, selectTab does nothing.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class WonTabListener extends BaseClickListener3
{
	private ChallengePanel2 screen;

	WonTabListener(ChallengePanel2 screen)
	{
		super(screen, (byte) 0);
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float paramFloat1, float paramFloat2)
	{
		super.clicked(event, paramFloat1, paramFloat2);
	    screen.selectTab(0, false, true);	
	}
}
