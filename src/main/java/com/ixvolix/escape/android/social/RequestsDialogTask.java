/*
 * Prepares a friend-request dialog on the caller's thread and shows it when run, which
 * FacebookManager posts to the UI thread.
 */
package com.ixvolix.escape.android.social;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.widget.WebDialog.RequestsDialogBuilder;
import com.parse.ParseFacebookUtils;

import com.ixvolix.escape.friends.ResultCallback;

final class RequestsDialogTask implements Runnable {

	private RequestsDialogBuilder dialogBuilder;

	public RequestsDialogTask(FacebookManager manager, String string,
			Activity activity, ResultCallback callback) {
		Bundle params = new Bundle();
		params.putString("message", string);
		params.putString("filters", "app_non_users");
		// The builder and its listener are created once here, so each task instance carries a
		// single dialog and one callback.
		dialogBuilder = new RequestsDialogBuilder(activity,
				ParseFacebookUtils.getSession(), params);
		dialogBuilder.setOnCompleteListener(new RequestsDialogListener(
				manager, callback));
	}

	@Override
	public final void run() {
		dialogBuilder.build().show();
	}

}
