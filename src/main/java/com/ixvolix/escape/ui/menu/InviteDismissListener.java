/*
 * Closes the leaderboard's invite bar when clicked, after the base class has asked the host to
 * refresh the menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class InviteDismissListener extends BaseClickListener {
	private LeaderboardView owner;

	InviteDismissListener(LeaderboardView owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.hideInviteBar();
	}

}
