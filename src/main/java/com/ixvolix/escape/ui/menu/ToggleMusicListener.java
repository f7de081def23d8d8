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
		// State 0 keeps local progress and any other state keeps server progress; then the page
		// group slides in.
		if (!(menu.accountPanel.getState() != 0)) {
			menu.getAccount().keepLocalProgress();
		} else {
			menu.getAccount().keepServerProgress();
		}
		menu.accountPanel.show(false);
		PanelGroup pageGroup = menu.pageGroup;
		menu.getHost();
		pageGroup.slideIn(false, 2, true, 0);
	}
}
