/*
 * Receives the index of the page a pager has settled on.
 */
package com.ixvolix.escape.ui.menu;

public interface PageListener 
{
	void onPageChanged(int page);
}
