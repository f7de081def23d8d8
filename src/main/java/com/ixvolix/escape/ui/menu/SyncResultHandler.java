/*
 * Handles the outcome of a session sync. On success, it drops the cached friend ids and swaps the
 * status panel for the extra panel. removeCallback later rebuilds the status panel.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.Tween;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.SessionListener;
import com.ixvolix.escape.util.LeaderboardLoader;

final class SyncResultHandler implements SessionListener {
	
	private MenuUI menu;
	
	SyncResultHandler (MenuUI menu) {
		this.menu = menu;
	}

	@Override
	public final void onSuccess() {
		// friendIds must be non-null here, or clear() throws; it is left null afterwards.
		LeaderboardLoader.friendIds.clear();
		LeaderboardLoader.friendIds = null;
		menu.extraPanel.show(false);
		menu.statusPanel.hide(false);
		// removeCallback runs half a second later on the menu's tween manager.
		Tween.call(menu.removeCallback).delay(0.5f)
		.start(MenuUI.getTweenManager(menu));
		menu.hideFade();
	}
	
	@Override
	public final void onError(FriendsError error, String message) {
		// Each error branch still ends with hideFade.
		if (error.equals(FriendsError.no_internet_connection)) {
			menu.getHost().showMessage(menu.getBundle().get("no_internet_connection"));
		} else {
			menu.getHost().showMessage("Error !! " + message);
		}
		menu.hideFade();
	}
}
