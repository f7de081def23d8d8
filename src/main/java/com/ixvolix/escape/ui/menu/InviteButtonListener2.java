/*
 * Confirm action of the invite panel: hides the panel, then sends the localized invite_message
 * through the client's game, with InviteCallback2 reporting the outcome.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class InviteButtonListener2 extends ButtonClickListener
{
	/**
	 * Package-visible so InviteCallback2 can reach the group.
	 */
	ChallengeListGroup owner;

	InviteButtonListener2(ChallengeListGroup owner)
	{
		super(owner, (byte) 0);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.owner.hideInvitePanel();
		this.owner.client.getGame().sendRequest(this.owner.bundle.get("invite_message"), new InviteCallback2(this, null));
	}
}
