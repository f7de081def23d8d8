/*
 * Callback that reopens the score panel using the menu's bundle.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Callback;

final class PanelHideCallback implements Callback {
	
	private MenuUI menu;
	
	PanelHideCallback (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final void execute() {
		menu.scorePanel.show(false, menu.getBundle());
	}
}
