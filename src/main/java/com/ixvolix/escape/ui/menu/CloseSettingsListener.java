/*
 * Click handler that, only while menu.inputActive is true, hides the settings panel and shows the
 * main menu again.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CloseSettingsListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	CloseSettingsListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.inputActive) {
			super.clicked(event, x, y);
			menu.settingsPanel.hide(false);
			menu.mainMenu.show(false, MenuUI.getTweenManager(menu), 0);
			// Once cleared, the gate makes repeat clicks do nothing until inputActive is set
			// again.
			menu.inputActive = false;
		}
	}
}
