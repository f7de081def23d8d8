/*
 * Cancel action of the invite panel: slides it out through the owner's hideInvitePanel, which
 * ignores a panel already hidden.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HideInvitePanelListener extends ButtonClickListener
{
	private ChallengeListGroup owner;

	HideInvitePanelListener(ChallengeListGroup owner)
	{
		super(owner, (byte) 0);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.owner.hideInvitePanel();
	}
}
