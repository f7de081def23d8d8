/*
 * Opens the system share chooser path with a fixed plain-text message that links to the game's
 * store page, started from the launcher.
 */
package com.ixvolix.escape.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

final class ShareTextRunnable implements Runnable
{
	private AndroidLauncher launcher;
	
	ShareTextRunnable(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}

	@Override
	public final void run()
	{
		try
		{
			final Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! check out this damn addictive game 'Ecape Alex' : https://play.google.com/store/apps/details?id=com.ixvolix.escape.android");
			sendIntent.setType("text/plain");
			launcher.startActivity(sendIntent);
		}
		catch(ActivityNotFoundException e)
		{
			e.printStackTrace();
			Toast.makeText(launcher, "No app installed for sharing", Toast.LENGTH_SHORT).show();
		}
	}
}
