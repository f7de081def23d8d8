package com.ixvolix.escape.ui.menu;

/**
 * MenuUI's pendingListener. No panel is given it, so nothing clicks it; a click would be a
 * counted menu tap and nothing more.
 */
final class PendingListener extends MenuButtonListener {
	
	PendingListener (MenuUI menu) {
		super(menu);
	}
}
