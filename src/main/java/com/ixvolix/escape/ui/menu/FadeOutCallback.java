package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Fades the menu screen out; its transition then starts the run.
 */
final class FadeOutCallback implements TweenCallback {
	
	private MenuUI menu;
	
	FadeOutCallback (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		menu.game.fadeOutMenu();
	}
}
