/*
 * Maps the invite dialog's outcome onto a ResultCallback: a returned request id is success, and
 * everything else is an error. For every error, the kind is FriendsError.other when the device is
 * online at completion time and no_internet_connection otherwise. A null callback silences the
 * report.
 */
package com.ixvolix.escape.android.social;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog.OnCompleteListener;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

import util.NetworkUtil;

final class RequestsDialogListener implements OnCompleteListener {
	private FacebookManager manager;
	private ResultCallback callback;

	public RequestsDialogListener(FacebookManager manager,
			ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;

	}

	@Override
	public final void onComplete(Bundle values,
			FacebookException error) {
		if (error != null) {
			if (error instanceof FacebookOperationCanceledException) {
				if (callback != null) {
					callback.onError(
							NetworkUtil.isConnected(manager.context) ? FriendsError.other
									: FriendsError.no_internet_connection,
							"Error : The process was cancelled");
				}
			} else {
				// Any exception other than a cancel is reported with the text Network Error.
				if (callback != null) {
					callback
					.onError(
							NetworkUtil.isConnected(manager.context) ? FriendsError.other
									: FriendsError.no_internet_connection,
									"Network Error");
				}
			}
		} else {
			final String requestId = values.getString("request");
			if (requestId != null) {
				if (callback != null) {
					callback.onSuccess(requestId);
				}
			} else {
				if (callback != null) {
					callback.onError(
							NetworkUtil.isConnected(manager.context) ? FriendsError.other
									: FriendsError.no_internet_connection,
							"Error : The process was cancelled");
				}
			}
		}
	}

}
