package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Handles a click on the profile tab. After the inherited click handling, and only if the pager is
 * not already on page 0, it slides the indicator and pager there and calls onLogoutClicked on the
 * profile page.
 */
final class FriendsProfileTabListener extends ActionClickListener2
{
	private FriendsPanel owner;

	FriendsProfileTabListener(FriendsPanel panel)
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
			this.owner.profilePage.onLogoutClicked();
		}
	}
}
