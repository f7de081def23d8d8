package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResumeButtonListener extends BaseButtonListener {

	private RunHud owner;

	ResumeButtonListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// Resumes with the countdown, then runs the shared click hook.
		owner.resumeWithCountdown();
		super.clicked(event, x, y);
	}
}
