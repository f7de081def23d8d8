/*
 * After the base listener's click handling and sound, asks the owner to exit to the menu, passing
 * true.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfirmExitListener extends BaseButtonListener {

	private RunHud owner;

	ConfirmExitListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		super.clicked(event, x, y);
		owner.exitToMenu(true);
	}
}
