/*
 * Starts a share of a finished match's certificate and holds the state each share run reads.
 * startShare snapshots its arguments into a fresh instance and hands that copy to a ShareTask
 * thread, or reports no_internet_connection at once when offline. The task calls uploadBitmap to
 * store the rendered image.
 */
package com.ixvolix.escape.android.social;

import android.content.Context;
import android.graphics.Bitmap;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.facebook.UiLifecycleHelper;

import java.io.ByteArrayOutputStream;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;
import com.ixvolix.escape.records.RunRecord;

import util.NetworkUtil;

public final class CertificateSharer {
	
	public final void startShare(RunRecord superRecord,
			boolean localKingDestroyed, ResultCallback callback,
			Context c,UiLifecycleHelper helper) {

		localPlayerLost = localKingDestroyed;
		this.callback = callback;
		match = superRecord;
		context = c;
		lifecycleHelper = helper;

		// An earlier run started from this instance returns at its next cancel check without
		// calling its callback.
		if (shareTask != null) {
			shareTask.cancel();
		}

		if (NetworkUtil.isConnected(context)) {
			// The task works on a copy, so a later startShare call, which overwrites this
			// instance's fields, cannot change a run already in flight.
			CertificateSharer state = new CertificateSharer();
			state.localPlayerLost = localPlayerLost;
			state.callback = this.callback;
			state.match = match;
			state.context = context;
			state.lifecycleHelper = lifecycleHelper;
			state.certificateText = certificateText;
			shareTask = new ShareTask(state);
			shareTask.start();
		} else {
			if (callback != null) {
				callback.onError(FriendsError.no_internet_connection, "");
			}
		}
	}

	private ShareTask shareTask;
	boolean localPlayerLost;
	ResultCallback callback;
	RunRecord match;
	Context context;
	UiLifecycleHelper lifecycleHelper;
	String certificateText;

	// Uploads the image to Parse; returns its URL, or an error message.
	static String uploadBitmap(Bitmap b) {
		String toRet;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 70, out);
			byte[] buffer = out.toByteArray();
			ParseFile toUpload = new ParseFile("image.jpg", buffer);
			toUpload.save();
			// The file is appended to the current user's pics array, and the URL is read only
			// after both saves succeed; any ParseException skips the rest.
			ParseUser.getCurrentUser().add("pics", toUpload);
			ParseUser.getCurrentUser().save();
			toRet = toUpload.getUrl();
		} catch (ParseException e) {
			e.printStackTrace();
			// A message containing http becomes "error", because ShareTask treats any result
			// containing http as the uploaded URL.
			if (e.getMessage() == null || e.getMessage().contains("http")) {
				toRet = "error";
			} else {
				toRet = e.getMessage();
			}
		}
		return toRet;
	}
}
