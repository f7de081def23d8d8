package com.ixvolix.escape.ui.menu;

import app.net.sync.util.NetworkUtil;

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
		menu.confirmDialog.hidePopup(false);
		// Every synced value is set to zero or false before the state is stored for the current
		// save slot.
		NetworkUtil.setUserId(new Long(0));
		NetworkUtil.setProgress(0f);
		NetworkUtil.setLastSync(0L);
		NetworkUtil.setHighScore(0L);
		NetworkUtil.setLevel(0);
		NetworkUtil.setFlags(new boolean[3]);
		menu.getHost().getState().store(NetworkUtil.getSaveSlot(), null);
		// The old main panel is removed, and a new one is created and shown after the reset.
		menu.mainPanel.remove();
		menu.createMainPanel();
		menu.mainPanel.showLocalized(false, menu.getBundle());
	}
}
