/*
 * Entry point for Facebook account actions. Logout runs on its own LogoutTask thread,
 * profile-picture lookups go to a five-thread pool, and the invite dialog is posted to the
 * activity's UI thread. When offline, the lookup and the invite report no_internet_connection
 * immediately instead of starting work; a null callback is skipped.
 */
package com.ixvolix.escape.android.social;

import android.app.Activity;
import android.content.Context;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;
import com.ixvolix.escape.friends.SessionListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.NetworkUtil;

public final class FacebookManager {
	Context context;
	/**
	 * Caps concurrent UserInfoTask requests at five; further submissions wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	public FacebookManager(Context c) {
		super();
		this.context = c;
	}

	public final void logout(SessionListener callback) {
		new LogoutTask(this, callback).start();
	}

	public final void fetchProfilePicture(ResultCallback callback) {
		if (NetworkUtil.isConnected(context)) {
			UserInfoTask ft = new UserInfoTask(this, callback);
			executor.submit(ft);
		} else {
			if (callback != null) {
				callback.onError(FriendsError.no_internet_connection, "");
			}
		}
	}

	public final void showInviteDialog(String msg, Activity activity,
			ResultCallback callback) {
		if (NetworkUtil.isConnected(activity)) {
			RequestsDialogTask st = new RequestsDialogTask(this, msg, activity,
					callback);
			activity.runOnUiThread(st);
		} else if (callback != null) {
			callback.onError(FriendsError.no_internet_connection, "");
		}
	}
}
