/*
 * Replaces the owner's final panel with the result panel on click.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LevelSelectClickListener extends BaseButtonListener {

	private RunHud owner;

	LevelSelectClickListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// This runs only while canTouch is set. The sound and panel swap happen once, and canTouch
		// is then cleared, so later clicks are ignored until it is set again.
		if (owner.canTouch) {
			super.clicked(event, x, y);
			owner.finalPanel.hide(false);
			owner.resultPanel.show(false, owner.game.game.uiTweens);
			owner.canTouch = false;
		}
	}
}
