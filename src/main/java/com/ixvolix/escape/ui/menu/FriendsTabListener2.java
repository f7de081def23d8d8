/*
 * Friends tab tap: selects tab 0 without forcing, so tapping the active tab does nothing, and
 * switching clears the search text.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class FriendsTabListener2 extends ButtonClickListener
{
	private ChallengeListGroup owner;

	FriendsTabListener2(ChallengeListGroup owner)
	{
		super(owner, (byte) 0);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.owner.selectTab(0, false, true);
	}
}
