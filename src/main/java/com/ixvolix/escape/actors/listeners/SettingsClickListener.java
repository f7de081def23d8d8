package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SettingsClickListener extends BaseButtonListener {

	private GameScreen owner;

	SettingsClickListener(final GameScreen owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// Opens the win panel, then runs the shared click hook.
		owner.showWinPanel();
		super.clicked(event, x, y);
	}
}
