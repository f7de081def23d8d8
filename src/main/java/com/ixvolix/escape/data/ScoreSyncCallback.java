/*
 * Callback for score syncing that has the controller's listener reload on both error and success,
 * then logs the outcome, substituting No Message for a null text.
 */
package com.ixvolix.escape.data;

import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

final class ScoreSyncCallback extends SocialCallback {
	
	private ScoreSyncController controller;

	ScoreSyncCallback(ScoreSyncController controller) {
		super(null);
		this.controller = controller;
	}

	@Override
	public void onError(ErrorKind code, String s) {
		controller.listener.load();
		Log2.log("ScoreHelper sync error mesge : " + ((s == null) ? "No Message" : s) + " ; ErrorCode +" + code);
	}

	@Override
	public void onSuccess(Object   o) {
		controller.listener.load();
		Log2.log("scoreHelper sync success");
	}
}
