package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ContinueClickListener extends BaseButtonListener {

	private GameScreen owner;

	ContinueClickListener(final GameScreen owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// The shared hook runs first, then the dialog is answered yes.
		super.clicked(event, x, y);
		owner.openRestartDialog();
	}
}
