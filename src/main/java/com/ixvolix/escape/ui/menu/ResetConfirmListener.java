package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResetConfirmListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ResetConfirmListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.scorePanel.hide(false);
		// The main panel is hidden before the confirmation dialog opens; ResetProgressListener and
		// PanelHideCallback handle the answer.
		menu.panelCallback.showDialog(
				menu.getBundle().get("are_you_sure_reset"),
				menu.getBundle().get("yes"),
				menu.getBundle().get("no"),
				new ResetProgressListener(menu),
				new PanelHideCallback(menu)
		);
	}
}
