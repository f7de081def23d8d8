/*
 * Runnable that HorizontalPager schedules after a page change; cancel() sets a flag that run()
 * checks, so a task replaced by a newer scroll does nothing.
 */
package com.ixvolix.escape.ui.menu;

final class HorizontalPageTask implements Runnable
{
	// class level fields
	private HorizontalPager pager;
	private boolean cancelled;
	
	// constructor(s)
	public HorizontalPageTask(HorizontalPager pager)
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
		PageListener listener = null;
		if (!cancelled && listener != null) {
			if (pager.currentIndex >= 0) {
				listener.onPageChanged(pager.currentIndex);
			}
		}
	}
}
