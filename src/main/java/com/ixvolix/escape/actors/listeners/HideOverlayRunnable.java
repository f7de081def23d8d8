package com.ixvolix.escape.actors.listeners;

final class HideOverlayRunnable implements Runnable {

	private GameScreen owner;

	private HideOverlayRunnable(final GameScreen owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is unused; it only selects this constructor.
	 */
	HideOverlayRunnable(final GameScreen owner, final byte thrown) {
		this(owner);
	}

	@Override
	public final void run() {
		owner.pageStack.setVisible(false);
	}
}
