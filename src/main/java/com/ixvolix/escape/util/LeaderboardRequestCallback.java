/*
 * Handles the end of the friends request started by LeaderboardLoader.load. On success it rebuilds
 * the shared friend ID cache, then requests scores for the loader's ScoreType and scope. On error,
 * a global scope still gets its scores, while the friends scope marks the loader inactive and
 * reports an ErrorKind to the loader's callback.
 */
package com.ixvolix.escape.util;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

import java.util.List;

final class LeaderboardRequestCallback extends ResultCallback {
	private LeaderboardLoader loader;

	LeaderboardRequestCallback(LeaderboardLoader loader) {
		super(null);
		this.loader = loader;
	}

	@Override
	public void onError(FriendsError err, String message) {
		Log2.log("e", "LEADERBOARD_UTILITY", message);

		if (loader.cancelled) {
			return;
		}

		if (loader.scope.equals(LeaderboardScope.global)) {
			loader.socialService.getState().submitScore(loader.resultCallback, loader.scoreType, false, loader.includeSelf, loader.tag);
			loader.socialService.getState().isReady();
		} else {

			loader.active = false;
			if (err.equals(FriendsError.session_expired)) {
				// session_expired is reported as ErrorKind.other with a fixed message key in place
				// of the request's message.
				loader.callback.onError(ErrorKind.other, "fb.session.expired");
			} else if (loader.callback != null) {
				loader.callback.onError(err.equals(FriendsError.no_internet_connection)?ErrorKind.no_internet_connection:ErrorKind.other, message);
			}
		}
	}

	@Override
	public void onSuccess(Object object) {
		Log2.log("got result");

		// The cache is cleared and refilled before the cancelled check, so even a cancelled loader
		// updates the IDs it shares with ChallengeLoader.
		LeaderboardLoader.friendIds.clear();
		List<FriendUser> friendData = (List<FriendUser>) object;
		for (int i = 0; i < friendData.size(); i++) {
			LeaderboardLoader.friendIds.add(friendData.get(i).id);
		}

		Log2.log("final total result for friends query size " + LeaderboardLoader.friendIds.size());

		// Only a non-empty list starts a new five-minute window; an empty one leaves lastFetchTime
		// unchanged.
		if (LeaderboardLoader.friendIds.size() > 0) {
			LeaderboardLoader.lastFetchTime = System.currentTimeMillis();
		}

		if (loader.cancelled) {
			return;
		}

		// With no friends the loader goes inactive, yet the friends score request below is still
		// sent.
		if (loader.scope.equals(LeaderboardScope.among_friends) && LeaderboardLoader.friendIds.size() == 0) {
			loader.active = false;
		}

		if (loader.scope.equals(LeaderboardScope.among_friends)) {
			loader.socialService.getState().submitScore(loader.resultCallback, loader.scoreType, true, loader.includeSelf, loader.tag);
			loader.socialService.getState().setFriendIds(LeaderboardLoader.friendIds, true);
			loader.socialService.getState().isReady();
		} else if (loader.scope.equals(LeaderboardScope.global)) {
			
			loader.socialService.getState().submitScore(loader.resultCallback, loader.scoreType, false, loader.includeSelf, loader.tag);
			loader.socialService.getState().isReady();
		}
	}
}
