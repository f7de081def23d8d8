/*
 * Forwards a received broadcast to the game as a challenge notice, passing along whether it came
 * from friends.
 */
package com.ixvolix.escape.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FriendsRefreshReceiver extends BroadcastReceiver
{
	private AndroidLauncher launcher;
	
	FriendsRefreshReceiver(AndroidLauncher launcher)
	{
		super();
		
		this.launcher = launcher;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Broadcasts that arrive before the game exists are dropped.
		if(launcher.game != null)
		{
			// A missing extra counts as false.
			final boolean fromFriends = intent.getBooleanExtra("extra_from_friends", false);
			launcher.game.onChallengeReceived(fromFriends);
		}
	}
}
