package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ToggleMusicListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ToggleMusicListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// State 0 keeps local progress (written over the server's) and any other state keeps server
		// progress (loaded over the local one); then the page group slides in.
		if (!(menu.syncConflictDialog.getSelected() != 0)) {
			MenuUI.getProfileService(menu).endSession();
		} else {
			MenuUI.getProfileService(menu).stopSync();
		}
		menu.syncConflictDialog.dismiss(false);
		NavigationPanel pageGroup = menu.statusPanel;
		menu.getHost();
		pageGroup.show(false, 2, true, 0);
	}
}
