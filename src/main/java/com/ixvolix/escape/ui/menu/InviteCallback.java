/*
 * Reports the result of an invite request made from an InviteClickListener, reaching the social
 * service and the bundle through its chain of screen fields.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

final class InviteCallback extends ResultCallback
{
	private InviteClickListener screen;

	InviteCallback(InviteClickListener inviteClickListener, Object object)
	{
		super(null);
		screen = inviteClickListener;
	}

	@Override
	public final void onError(FriendsError friendError, String errorMessage)
	{
		// Session expiry is handled first and shows nothing; after that, a null message suppresses
		// any message, even for a lost connection.
		if(friendError.equals(FriendsError.session_expired))
		{
			screen.screen.screen.onSessionExpired();
			return;
		}
		if (errorMessage != null)
		{
			if (friendError.equals(FriendsError.no_internet_connection))
			{
				screen.screen.socialService.showMessage(screen.screen.bundle.get("no_internet_connection"));
				return;
			}
			else {
				screen.screen.socialService.showMessage(errorMessage);
			}
		}
	}

	@Override
	public final void onSuccess(Object object)
	{
		screen.screen.socialService.showMessage(screen.screen.bundle.get("invite_success"));
	}
}
