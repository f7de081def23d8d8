/*
 * Logs the user out on a background thread after overwriting the fbId stored on this device's
 * Parse installation.
 */
package com.ixvolix.escape.android.social;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.SessionListener;

import util.NetworkUtil;

final class LogoutTask extends Thread {
	private SessionListener callback;
	private FacebookManager manager;

	public LogoutTask(FacebookManager sharer, SessionListener callback) {
		super();
		this.manager = sharer;
		this.callback = callback;
	}

	@Override
	public final void run() {
		super.run();
		try {
			ParseInstallation.getCurrentInstallation().put("fbId", " ");
			// The installation is saved before logOut, so a failed save leaves the user logged in
			// and reports an error instead.
			ParseInstallation.getCurrentInstallation().save();
			ParseUser.logOut();
			if (callback != null) {
				callback.onSuccess();
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// The error kind reflects connectivity when the failure is caught; callbacks run on
			// this thread, not the UI thread.
			if (callback != null){
				callback
				.onError(
				NetworkUtil.isConnected(manager.context) ? FriendsError.other
						: FriendsError.no_internet_connection,
						"Error");	
			}
		}
	}

}
