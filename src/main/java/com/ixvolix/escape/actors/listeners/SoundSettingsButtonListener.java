/*
 * Opens the run HUD's sound settings panel on each click, then runs BaseButtonListener's shared
 * click handling.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SoundSettingsButtonListener extends BaseButtonListener {

	private RunHud owner;

	SoundSettingsButtonListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	/**
	 * Unlike SettingsBackListener, no canTouch gate is checked here, so every tap opens the panel.
	 */
	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// The panel opens before the shared click hook runs.
		owner.showSoundSettings();
		super.clicked(event, x, y);
	}
}
