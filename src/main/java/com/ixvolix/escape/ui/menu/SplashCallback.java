package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Shows the studio splash when startSplash's delay ends, and fades it out again 2.25 s later.
 */
final class SplashCallback implements TweenCallback {
	
	private MenuUI menu;
	
	SplashCallback (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		menu.splash.show(false, MenuUI.getTweenManager(menu));
		Tween.call(menu.fadeInCallback).delay(2.25f).start(MenuUI.getTweenManager(menu));
	}
}
