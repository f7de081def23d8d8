/*
 * Relays the reply to GameResultSubmitter.submit to the submitter's listener. Once the submitter
 * is cancelled, it does nothing.
 */
package com.ixvolix.escape.util;

import java.util.List;

final class GameResultCallback extends SocialCallback {
	private GameResultSubmitter submitter;

	GameResultCallback(GameResultSubmitter submitter) {
		super(null);
		this.submitter = submitter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object object) {

		if (submitter.cancelled) {
			return;
		}

		List<ScoreEntry> scores = (List<ScoreEntry>) object;

		// An empty list marks the submitter inactive but is still forwarded.
		if (scores.size() == 0) {
			submitter.active = false;
		}

		if (submitter.listener != null) {
			submitter.listener.onSuccess(scores);
		}
	}

	@Override
	public void onError(ErrorKind err,String message) {

		if (submitter.cancelled) {
			return;
		}

		// Here active is cleared before the listener is called.
		submitter.active = false;

		if (submitter.listener != null) {
			submitter.listener.onError(err, message);
		}
	}
}
