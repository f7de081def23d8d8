/*
 * Click handler that shows the menu panel and then hides the settings panel.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SwitchPanelListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	SwitchPanelListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.menuPanel.show(false);
		menu.settingsPanel.hide(false);
	}
}
