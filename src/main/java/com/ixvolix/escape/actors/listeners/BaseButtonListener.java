package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Base for the screen buttons. Every click ends in the owner's click sound.
 */
class BaseButtonListener extends ClickListener {

	private RunHud owner;

	private BaseButtonListener(final RunHud owner) {
		super();

		this.owner = owner;
	}

	/**
	 * The byte argument is unused; it only selects this constructor.
	 */
	BaseButtonListener(final RunHud owner, final byte thrown) {
		this(owner);
	}

	@Override
	public void clicked (final InputEvent event, final float x, final float y) {
		super.clicked(event, x, y);
		this.owner.playClickSound();
	}
}
