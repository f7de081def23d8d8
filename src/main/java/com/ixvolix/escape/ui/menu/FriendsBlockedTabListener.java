/*
 * Handles a click on the blocked-players tab. After the inherited click handling, and only if the
 * pager is not already on page 2, it slides the indicator and pager there and reloads the blocked
 * list.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class FriendsBlockedTabListener extends ActionClickListener2
{
	private FriendsPanel owner;

	FriendsBlockedTabListener(FriendsPanel panel)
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
			this.owner.blockedPage.reload();
		}
	}
}
