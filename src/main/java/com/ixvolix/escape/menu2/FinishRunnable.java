/*
 * Ends the tutorial by running the callback given to TutorialGroup.setListener, and does nothing
 * when no callback was set.
 */
package com.ixvolix.escape.menu2;

final class FinishRunnable implements Runnable
{
	private TutorialGroup tutorial;
	FinishRunnable(TutorialGroup tutorial)
	{
		this.tutorial = tutorial;
	}

	@Override
	public final void run()
	{
		if (tutorial.callback != null)
		{
			tutorial.callback.execute();
		}
	}
}
