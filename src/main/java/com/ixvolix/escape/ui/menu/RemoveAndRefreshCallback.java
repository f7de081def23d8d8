package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that removes the current status panel from its parent and has the menu build a
 * new one through createStatusPanel.
 */
final class RemoveAndRefreshCallback implements TweenCallback {
	
	private MenuUI menu;
	
	RemoveAndRefreshCallback (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		menu.statusPanel.remove();
		menu.createStatusPanel();
	}
}
