/*
 * Closes the given PlusOne activity when the animation it listens to ends; PlusOne attaches it to
 * the backdrop fade-out on back.
 */
package com.ixvolix.escape.android;

import android.view.animation.Animation;

final class PlusOneExitListener extends SimpleAnimationListener
{
	private PlusOne plusOneActivity;
	
	PlusOneExitListener(PlusOne plusOne)
	{
		super();
		
		this.plusOneActivity = plusOne;
	}

	@Override
	public final void onAnimationEnd(Animation previousAnimation)
	{
		plusOneActivity.finish();
	}
}
