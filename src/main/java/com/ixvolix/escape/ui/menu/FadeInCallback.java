package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Fades the splash out so the menu scene shows.
 */
final class FadeInCallback implements TweenCallback {
	
	private MenuUI menu;
	
	FadeInCallback (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		menu.splash.hide(false);
	}
}
