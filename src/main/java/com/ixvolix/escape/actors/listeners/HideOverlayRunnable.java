/*
 * Hides the owner's page stack when run, and keeps no state besides the owner.
 */
package com.ixvolix.escape.actors.listeners;

final class HideOverlayRunnable implements Runnable {

	private RunHud owner;

	private HideOverlayRunnable(final RunHud owner) {
		this.owner = owner;
	}

	HideOverlayRunnable(final RunHud owner, final byte thrown) {
		this(owner);
	}

	@Override
	public final void run() {
		owner.pageStack.setVisible(false);
	}
}
