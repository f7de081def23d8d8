package com.ixvolix.escape.entity.hazard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TweenCompleteListener implements TweenCallback {
	private SkyLevel owner;

	TweenCompleteListener(SkyLevel owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Only START events reach playEvilChainAttack; every other event type is dropped.
		if (type == TweenCallback.START)
			owner.game.playEvilChainAttack();
	}

}
