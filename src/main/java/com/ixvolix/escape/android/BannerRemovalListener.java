/*
 * Detaches the launcher's banner view from its layout once an animation finishes; start, repeat
 * and cancel are ignored.
 */
package com.ixvolix.escape.android;

import com.nineoldandroids.animation.Animator;

final class BannerRemovalListener implements Animator.AnimatorListener
{
	private AndroidLauncher launcher;
	
	BannerRemovalListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		// Detaching drops the layout back to one child, which ShowBannerRunnable checks before
		// adding the banner again.
		launcher.layout.removeView(launcher.adView);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {}

	@Override
	public final void onAnimationStart(Animator animation) {}
}
