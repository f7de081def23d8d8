package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class QuitClickListener extends BaseButtonListener {

	private GameScreen owner;

	QuitClickListener(final GameScreen owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// The shared hook runs first, then the dialog is answered no.
		super.clicked(event, x, y);
		owner.openExitDialog();
	}
}
