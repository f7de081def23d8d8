/*
 * Reports the outcome of an invite request through the leaderboard's host wrapper, reaching the
 * view through the InviteListener that made the request.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

final class InviteCallback3 extends ResultCallback {
	private InviteListener owner;

	InviteCallback3(InviteListener owner, Object ignored) {
		super(null);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object response) {
		owner.owner.hostWrapper.showMessage(owner.owner.bundle
				.get("invite_success"));
	}

	@Override
	public final void onError(FriendsError error, String description) {
		if (error.equals(FriendsError.session_expired)) {
			owner.owner.host.onSessionExpired();
		} else if (description != null) {
			if (error.equals(FriendsError.no_internet_connection))
				owner.owner.hostWrapper.showMessage(owner.owner.bundle.get("no_internet_connection"));
			else
				owner.owner.hostWrapper.showMessage(description);
		}
	}

}
