package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SettingsButtonListener extends BaseButtonListener {

	private RunHud owner;

	SettingsButtonListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// Opens the settings panel, then runs the shared click hook.
		owner.showSettingsPanel();
		super.clicked(event, x, y);
	}
}
