package com.ixvolix.escape.android;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Ignores native share dialog results; the share's callback was already told when the dialog
 * opened. The launcher argument is not kept.
 */
final class FacebookDialogCallback implements FacebookDialog.Callback
{
	FacebookDialogCallback(AndroidLauncher launcher)
	{
		super();
	}

	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {}

	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {}
}
