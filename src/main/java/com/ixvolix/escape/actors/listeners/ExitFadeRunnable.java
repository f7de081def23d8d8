/*
 * Advances the owner's page stack, starts the new title's tween, and fades the body in after a
 * delay before running the owner's delayed callback.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixvolix.escape.menu2.MessageDialog;

final class ExitFadeRunnable implements Runnable {

	private RunHud owner;

	private ExitFadeRunnable(final RunHud owner) {
		this.owner = owner;
	}

	ExitFadeRunnable(final RunHud owner, final byte thrown) {
		this(owner);
	}

	@Override
	public final void run() {
		owner.pageStack.nextPage(false);

		final MessageDialog messageDialog = ((MessageDialog) (owner.pageStack.getCurrentPage()));
		// The title label's getTextWidth value feeds the body's delay in seconds: with 1.0 the
		// body waits 1.2 seconds and then fades in over 0.25.
		final float remainingTime = messageDialog.titleLabel.getTextWidth();
		messageDialog.titleLabel.startTween(owner.game.game.uiTweens, 0.3f);
		messageDialog.bodyLabel.addAction(Actions.sequence(Actions.alpha(0f), Actions.delay((remainingTime + 0.3f) - 0.1f), Actions
				.fadeIn(0.25f), Actions.run(owner.delayedCallback)));
	}
}
