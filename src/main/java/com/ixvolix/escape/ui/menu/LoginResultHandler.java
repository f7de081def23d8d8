/*
 * Handles the result of a login attempt for the menu: errors become an on-screen message, and a
 * successful login opens either the status panel or syncConflictDialog. Every path ends with
 * hideFade, so the loading overlay is removed whatever the outcome.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.LoginListener;
import com.ixvolix.escape.entity.Stats;

final class LoginResultHandler implements LoginListener {
	
	private MenuUI menu;
	
	LoginResultHandler (MenuUI menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onError(FriendsError error, String message) {
		if (error.equals(FriendsError.no_internet_connection)) {
			menu.getHost().showMessage(menu.getBundle().get("no_internet_connection"));
		} else {
			menu.getHost().showMessage("Error !! " + message);
		}
		Log2.log("e", "MenuUI", "Error !! " + message);
		menu.hideFade();
	}
	
	@Override
	public final void onLogin(boolean syncNeeded, Stats serverStats,
			String lastLogin, String currentLogin, String token, String secret) {
		// With no sync to do, progress is reset only when a previous login is recorded and differs
		// from the current one. For example, "no_last_login" skips the reset, and a different
		// account triggers it. lastLogin must not be null here, since equals is called on it.
		if (!syncNeeded || serverStats == null) {
			if (!lastLogin.equals("no_last_login")) {
				if (!lastLogin.equals(currentLogin)) {
					menu.panelCallback.resetProgress();
				}
			}
			menu.extraPanel.hide(false);
			NavigationPanel pageGroup = menu.statusPanel;
			menu.getHost();
			pageGroup.show(false, 2, true, 0);
			menu.hideFade();
		} else {
			// With server stats to sync, a different previous account has its local progress reset
			// and the status panel opened. The same account, or no previous login, gets
			// syncConflictDialog with the stats, token and secret.
			if (!lastLogin.equals("no_last_login")) {
				if (!lastLogin.equals(currentLogin)) {
					menu.panelCallback.resetProgress();
					menu.getHost().showMessage(menu.getBundle().get("account_synced"));
					menu.extraPanel.hide(false);
					NavigationPanel pageGroup = menu.statusPanel;
					menu.getHost();
					pageGroup.show(false, 2, true, 0);
					menu.hideFade();
				} else {
					menu.extraPanel.hide(false);
					menu.syncConflictDialog.show(false, serverStats, token, secret);
					menu.hideFade();
				}
			} else {
				menu.extraPanel.hide(false);
				menu.syncConflictDialog.show(false, serverStats, token, secret);
				menu.hideFade();
			}
		}
	}
}
