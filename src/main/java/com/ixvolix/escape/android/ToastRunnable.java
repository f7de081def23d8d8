/*
 * Shows the stored message as a short toast, using the launcher as its context.
 */
package com.ixvolix.escape.android;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{
	private final String message;
	private AndroidLauncher launcher;
	
	ToastRunnable(AndroidLauncher launcher, String message)
	{
		this.launcher = launcher;
		this.message = message;
	}

	@Override
	public final void run()
	{
		Toast.makeText(launcher, message, Toast.LENGTH_SHORT).show();
	}
}
