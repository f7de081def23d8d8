/*
 * Forwards leaderboard scores or an error to the LeaderboardLoader's callback unless the loader
 * was cancelled.
 */
package com.ixvolix.escape.util;

import java.util.List;

final class LeaderboardResultCallback extends SocialCallback {
	private LeaderboardLoader loader;

	LeaderboardResultCallback(LeaderboardLoader loader) {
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

		// An empty list marks the loader inactive but still reaches the callback.
		if (scores.size() == 0) {
			loader.active = false;
		}

		if (loader.callback != null) {
			loader.callback.onSuccess(scores);
		}
	}

	@Override
	public void onError(ErrorKind err, String message) {

		if (loader.cancelled) {
			return;
		}

		if (loader.callback != null) {
			loader.callback.onError(err, message);
		}

		// Once inactive, refresh() returns at once until isActive() sets active from the login
		// check again.
		loader.active = false;
	}
}
