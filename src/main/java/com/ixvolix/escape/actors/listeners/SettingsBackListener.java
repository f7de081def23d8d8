/*
 * Closes the owner's settings panel on click.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SettingsBackListener extends BaseButtonListener {

	private RunHud owner;

	SettingsBackListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// This acts only while canTouch is set and clears it afterwards, so a repeated click is
		// ignored until it is set again.
		if (owner.canTouch) {
			owner.closeSettingsPanel();
			super.clicked(event, x, y);
			owner.canTouch = false;
		}
	}
}
