package com.ixvolix.escape.ui.menu;

/**
 * Made first thing in MenuUI's constructor, which keeps no reference to it. Nothing in the code
 * tells of any other work, so it does none.
 */
final class MenuHook {
	
	MenuHook (MenuUI menu) {
	}
}
