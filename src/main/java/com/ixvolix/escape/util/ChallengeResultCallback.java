/*
 * Forwards challenge scores or an error to the ChallengeLoader's listener unless the loader was
 * cancelled. An error or an empty score list marks the loader inactive.
 */
package com.ixvolix.escape.util;

import java.util.List;

final class ChallengeResultCallback extends SocialCallback {
	private ChallengeLoader loader;

	ChallengeResultCallback(ChallengeLoader loader) {
		super(null);
		this.loader = loader;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object object) {

		if (loader.cancelled) {
			return;
		}

		List<ScoreEntry> scores = (List<ScoreEntry>) object;

		// An empty list is still passed on to the listener.
		if (scores.size() == 0) {
			loader.active = false;
		}

		if (loader.listener != null) {
			loader.listener.onSuccess(scores);
		}
	}

	@Override
	public void onError(ErrorKind err, String message) {

		if (loader.cancelled) {
			return;
		}

		if (loader.listener != null) {
			loader.listener.onError(err, message);
		}

		loader.active = false;
	}
}
