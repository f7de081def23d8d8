/*
 * Attaches the banner to the launcher's layout if needed, fades it in over 200 ms, loads an ad if
 * none is loaded, then resumes the view.
 */
package com.ixvolix.escape.android;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

final class ShowBannerRunnable implements Runnable
{
	private AndroidLauncher launcher;
	
	ShowBannerRunnable(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}

	@Override
	public final void run()
	{
		// A child count of exactly 1 means the banner is not attached, which prevents adding it
		// twice.
		if(launcher.layout.getChildCount() == 1) launcher.layout.addView(launcher.adView);
		
		if(ViewHelper.getAlpha(launcher.adView) != 1f)
		{
			// A null listener replaces the fade listener left by a hide, so this fade-in does not
			// detach the banner.
			ViewPropertyAnimator.animate(launcher.adView).alpha(1f).setListener(null).setDuration(200).start();
		}

		if(!launcher.adLoaded)
		{
			AndroidLauncher.loadBannerAd(launcher, launcher.adView);
		}
		
		launcher.adView.resume();
	}
}
