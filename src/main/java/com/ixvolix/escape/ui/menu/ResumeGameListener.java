/*
 * Click handler that asks the host to resume the game and then updates the menu panel's layout.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResumeGameListener extends MenuButtonListener {
	
	private MenuUI menu;
	
	ResumeGameListener (MenuUI menu) {
		
		super(menu);
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.getHost().resumeGame();
		menu.menuPanel.updateLayout();
	}
}
