/*
 * Reports the result of an invite request as a message through the owning group's client, reached
 * through the listener that sent it.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

final class InviteCallback2 extends ResultCallback
{
	private InviteButtonListener2 button;

	InviteCallback2(InviteButtonListener2 button, Object unused)
	{
		super(null);
		this.button = button;
	}

	@Override
	public final void onError(FriendsError error, String message)
	{
		// An expired session goes to game.onSessionExpired; other errors show a message only when
		// one is given, and no_internet_connection is replaced by its localized text, so a null
		// message shows nothing.
		if (error.equals(FriendsError.session_expired))
		{
			this.button.owner.game.onSessionExpired();
		}
		else
		{
			if (message != null)
			{
				if (error.equals(FriendsError.no_internet_connection))
				{
					this.button.owner.client.showMessage(this.button.owner.bundle.get("no_internet_connection"));
				}
				else
				{
					this.button.owner.client.showMessage(message);
				}
			}
		}
	}

	@Override
	public final void onSuccess(Object unused)
	{
		this.button.owner.client.showMessage(this.button.owner.bundle.get("invite_success"));
	}
}
