/*
 * Reports the result of an invite through the owning listener's screen. Success shows the
 * invite_success text, an expired session is passed to the parent's onSessionExpired, and other
 * errors show a message.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

final class InviteResultHandler extends ResultCallback
{
	private InviteButtonListener owner;

	// constructor(s)
	InviteResultHandler(InviteButtonListener listener, Object id)
	{
		super(null);
		owner = listener;
	}

	// public methods
	@Override
	public final void onError(FriendsError error, String msg)
	{
		if (error.equals(FriendsError.session_expired)) {
			owner.screen.parent.onSessionExpired();
		}
		else if (msg != null) {
			if (error.equals(FriendsError.no_internet_connection)) {
				owner.screen.service.showMessage(owner.screen.bundle.get("no_internet_connection"));
			}
			else {
				owner.screen.service.showMessage(msg);
			}
		}
	}

	@Override
	public final void onSuccess(Object arg0)
	{
		owner.screen.service.showMessage(owner.screen.bundle.get("invite_success"));
	}
}
