package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs the host's click hook; ExitListener runs this before hiding the panel.
 */
class BackListener extends ClickListener {
	private ResultPanel game2;

	BackListener(ResultPanel game2) {
		this.game2 = game2;
	}

	@Override
	public void clicked(InputEvent e, float x, float y) {
		super.clicked(e, x, y);
		this.game2.navigator.refreshMenu();
	}
}
