/*
 * On click, closes the invite bar and sends an invite request carrying the localized invite
 * message; InviteCallback3 reports the result.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class InviteListener extends BaseClickListener {
	/**
	 * Package-visible so InviteCallback3 can reach the view.
	 */
	LeaderboardView owner;

	InviteListener(LeaderboardView owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.hideInviteBar();
		owner.hostWrapper.getGame().sendRequest(owner.bundle.get("invite_message"),
				new InviteCallback3(this, null));
	}

}
