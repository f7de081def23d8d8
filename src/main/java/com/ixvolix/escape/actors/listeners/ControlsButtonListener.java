package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ControlsButtonListener extends BaseButtonListener {

	private RunHud owner;

	ControlsButtonListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// Opens the control panel, then runs the shared click hook.
		owner.showControlPanel();
		super.clicked(event, x, y);
	}
}
