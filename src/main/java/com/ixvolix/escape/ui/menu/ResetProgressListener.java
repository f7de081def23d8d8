package com.ixvolix.escape.ui.menu;

import util.NetworkUtil;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResetProgressListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ResetProgressListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.panelCallback.hideDialog(false);
		// Every synced value is set to zero or false (MenuUiAccessor.resetProgress) before the
		// state is stored for the current save slot.
		menu.panelCallback.resetProgress();
		menu.getHost().getState().submitStats(NetworkUtil.getStats(), null);
		// The old main panel is removed, and a new one is created and shown after the reset.
		menu.scorePanel.remove();
		menu.createScorePanel();
		menu.scorePanel.show(false, menu.getBundle());
	}
}
