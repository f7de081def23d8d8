/*
 * Shows the web feed dialog for a certificate share, with FeedDialogListener reporting the result
 * back to the sharer.
 */
package com.ixvolix.escape.android.social;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.FeedDialogBuilder;
import com.parse.ParseFacebookUtils;

final class FeedDialogTask implements Runnable {
	private final Bundle params;
	CertificateSharer sharer;

	FeedDialogTask(CertificateSharer sh,
			Bundle params) {
		sharer = sh;
		this.params = params;
	}

	@Override
	public final void run() {
		// Because the dialog is built here, run must execute on the UI thread, and sharer.context
		// must be an Activity or the cast throws.
		FeedDialogBuilder dialog = new FeedDialogBuilder((Activity) sharer.context,
				ParseFacebookUtils.getSession(), params)
				.setOnCompleteListener(new FeedDialogListener(this));
		WebDialog toSet = dialog.build();
		toSet.show();

	}

}
