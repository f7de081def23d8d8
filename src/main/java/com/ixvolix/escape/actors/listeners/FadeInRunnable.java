package com.ixvolix.escape.actors.listeners;

import aurelienribon.tweenengine.equations.Linear;
import com.ixvolix.escape.effects.transition.FadeTransition;
import com.ixvolix.escape.effects.transition.FadeType;

final class FadeInRunnable implements Runnable {

	private RunHud owner;

	FadeInRunnable(final RunHud owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The post-processing pipeline is bound again before the transition is queued.
		owner.game.game.onDismiss();
		// A starting run fades in over 2 seconds, any other over 1.2.
		final FadeTransition it = new FadeTransition(1, owner.game.game.levelScreen.game.screenManager, FadeType.fade_in, null, owner.previewActive ? 2.0f : 1.2f, 0f, 0f);
		it.setEase(Linear.INOUT);
		owner.game.game.levelScreen.game.screenManager.setTransition(it);
		owner.game.game.levelScreen.game.screenManager.start();

		owner.game.showIntroHint();
	}
}
