package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Stand-in for the Facebook SDK's UiLifecycleHelper: on create, the session kept on the device
 * opens again; while the activity is resumed, its status
 * callback hears of session changes. The stand-in shows no native dialogs, so a tracked dialog
 * call never comes back through onActivityResult.
 */
public class UiLifecycleHelper {
	private final Activity activity;
	private final Session.StatusCallback callback;
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/** The session the device kept from an earlier start is the active one again. */
	public void onCreate(Bundle savedInstanceState) {
		Session.restore(activity);
	}

	public void onResume() {
		if (callback != null)
			Session.callbacks.add(callback);
	}

	public void onPause() {
		Session.callbacks.remove(callback);
	}

	public void onDestroy() {
		Session.callbacks.remove(callback);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
		if (pendingCall != null && pendingCall.getRequestCode() == requestCode && dialogCallback != null) {
			dialogCallback.onComplete(pendingCall, data == null ? new Bundle() : data.getExtras());
			pendingCall = null;
		}
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}
}
