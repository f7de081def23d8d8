/*
 * After the base listener's click handling and sound, asks the owner to restart the level, passing
 * true.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfirmRestartListener extends BaseButtonListener {

	private RunHud owner;

	ConfirmRestartListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		super.clicked(event, x, y);
		this.owner.restartLevel(true);
	}
}
