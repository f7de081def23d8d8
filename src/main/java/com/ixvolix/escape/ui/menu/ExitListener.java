package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Runs the click hook through BackListener first, then fades the panel out.
 */
final class ExitListener extends BackListener {

	private ResultPanel game2;

	ExitListener(
			ResultPanel resultPanel) {
		super(resultPanel);
		this.game2 = resultPanel;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		super.clicked(e, x, y);
		this.game2.hidePanel(false);
	}
}
