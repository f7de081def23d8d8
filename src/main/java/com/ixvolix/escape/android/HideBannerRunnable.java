/*
 * Fades the launcher's banner out over 200 ms with the launcher's fade listener attached, then
 * pauses the banner view.
 */
package com.ixvolix.escape.android;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

final class HideBannerRunnable implements Runnable
{
	private AndroidLauncher launcher;
	
	HideBannerRunnable(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}

	@Override
	public final void run()
	{
		// At alpha 0 no animation starts, so the listener is not called; the pause still runs.
		if(ViewHelper.getAlpha(launcher.adView) != 0.0F)
		{
			ViewPropertyAnimator.animate(launcher.adView).alpha(0.0F).setDuration(200).setListener(launcher.fadeListener).start();
		}
		
		launcher.adView.pause();
	}
}
