/*
 * Base click listener for challenge panel controls: after the usual click handling it asks the
 * panel's parent to refresh the menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BaseClickListener3 extends ClickListener {
	
	private ChallengePanel2 screen;
	
	BaseClickListener3(ChallengePanel2 screen) {
		this.screen = screen;
	}
	
	BaseClickListener3(ChallengePanel2 screen, byte unused) {
		this(screen);
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		this.screen.parent.refreshMenu();
	}
	
}
