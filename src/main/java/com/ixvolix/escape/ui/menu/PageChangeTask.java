/*
 * Notification that VerticalPager runs after a scroll. It reports the pager's current index to its
 * listener, but does nothing if cancelled, if no listener is set, or if the index is negative (it
 * starts at -1).
 */
package com.ixvolix.escape.ui.menu;

final class PageChangeTask implements Runnable
{
	// class level fields
	private VerticalPager pager;
	private boolean cancelled;
	
	// constructor(s)
	public PageChangeTask(VerticalPager pager)
	{
		this.pager = pager;
		cancelled = false;
	}
	
	// public methods
	public final void cancel()
	{
		cancelled = true;
	}
	@Override
	public final void run() 
	{
		if (!cancelled && pager.listener != null) {
			if (pager.currentIndex >= 0) {
				pager.listener.onPageChanged(pager.currentIndex);
			}
		}
	}
}
