/*
 * Sets or clears the keep-screen-on flag of the launcher's window, as chosen at construction.
 */
package com.ixvolix.escape.android;

import android.view.WindowManager;

final class KeepScreenOnRunnable implements Runnable
{
 	private AndroidLauncher launcher;
 	/**
 	 * True adds the flag and false clears it; the choice is fixed for each instance.
 	 */
 	private boolean keepScreenOn;
 	
 	public KeepScreenOnRunnable(AndroidLauncher launcher, boolean keepScreenOn)
 	{
 		this.launcher = launcher;
 		this.keepScreenOn = keepScreenOn;
 	}
 	
	@Override
	public final void run()
	{
		if(keepScreenOn)
		{
			launcher.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
		{
			launcher.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
