package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuClickListener extends BaseButtonListener {

	private GameScreen owner;

	MenuClickListener(final GameScreen owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// Opens the start menu, then runs the shared click hook.
		owner.showStartMenu();
		super.clicked(event, x, y);
	}
}
