package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ExitButtonListener extends BaseButtonListener {

	private RunHud owner;

	ExitButtonListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// The shared hook runs first, then the exit is asked.
		super.clicked(event, x, y);
		owner.openExitDialog();
	}
}
