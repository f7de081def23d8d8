/*
 * Receives the page index PagedScroll settles on after scrolling stops.
 */
package com.ixvolix.escape.actors.listeners;

public interface PageListener {
	public void onPageChanged(int pgnum);
}
