package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseListener extends ClickListener {
	private BlockListPanel game;

	CloseListener(BlockListPanel game2) {
		this.game = game2;
	}

	/**
	 * Runs the click hook of the panel's MenuHost; the subclasses shown call this before their
	 * own work.
	 */
	@Override
	public void clicked(InputEvent e, float x, float y) {
		super.clicked(e, x, y);
		this.game.game.refreshMenu();
	}
}
