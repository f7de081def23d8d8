/*
 * Starts a fetch through a new MeRequester built on the launcher, handing it the stored
 * FriendsListener.
 */
package com.ixvolix.escape.android;

import com.ixvolix.escape.android.social.facebook.MeRequester;
import com.ixvolix.escape.friends.FriendsListener;

final class LauncherTaskRunnable implements Runnable
{
	private AndroidLauncher launcher;
	private FriendsListener dataItem;
	
	public LauncherTaskRunnable(AndroidLauncher launcher, FriendsListener dataItem)
	{
		this.launcher = launcher;
		this.dataItem = dataItem;
	}

	@Override
	public final void run()
	{
		// A fresh requester is made on every run.
		new MeRequester(launcher).fetch(dataItem);
	}
}
