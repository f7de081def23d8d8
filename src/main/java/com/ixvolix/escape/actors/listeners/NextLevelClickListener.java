package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NextLevelClickListener extends BaseButtonListener {

	private RunHud owner;

	NextLevelClickListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// Base handling runs first. Then the pause menu shows, ads reset and the result panel closes,
		// in that order.
		super.clicked(event, x, y);
		owner.pauseMenu.show(false, owner.game.game);
		owner.resetAds();
		owner.resultPanel.hide(false);
	}
}
