/*
 * Handles the end of the friends request started by ChallengeLoader.load. On success it rebuilds
 * the shared friend ID cache, then requests the loader's challenge scores. On error, a global
 * scope still gets its scores, while the friends scope marks the loader inactive and reports an
 * ErrorKind to the listener.
 */
package com.ixvolix.escape.util;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

import java.util.List;

final class ChallengeRequestCallback extends ResultCallback {
	private ChallengeLoader loader;

	ChallengeRequestCallback(ChallengeLoader loader) {
		super(null);
		this.loader = loader;
	}

	@Override
	public void onError(FriendsError err, String message) {
		Log2.log("e", "CHALLENGE_UTILITY", message);

		if (loader.cancelled) {
			return;
		}

		if (loader.scope.equals(LeaderboardScope.global)) {
			loader.socialService.getState().loadScores(loader.resultCallback,false,loader.allowRetry,loader.challengeName);
			loader.socialService.getState().flush();
		} else {

			loader.active = false;
			if (err.equals(FriendsError.session_expired)) {
				// session_expired is reported as ErrorKind.other with a fixed message key in place
				// of the request's message.
				loader.listener.onError(ErrorKind.other, "fb.session.expired");
			} else if (loader.listener != null) {
				// no_internet_connection keeps its own ErrorKind; every other FriendsError becomes
				// ErrorKind.other.
				loader.listener.onError(err.equals(FriendsError.no_internet_connection)?ErrorKind.no_internet_connection:ErrorKind.other, message);
			}
		}
	}

	@Override
	public void onSuccess(Object object) {
		Log2.log("got result");

		// The cache is rewritten before the cancelled check, so a cancelled loader still refreshes
		// the IDs it shares with LeaderboardLoader.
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

		if (loader.scope.equals(LeaderboardScope.among_friends) && LeaderboardLoader.friendIds.size() == 0) {
			loader.active = false;
		}

		if (loader.scope.equals(LeaderboardScope.among_friends)) {
			loader.socialService.getState().loadScores(loader.resultCallback,true,loader.allowRetry,loader.challengeName);
			loader.socialService.getState().cacheFriendIds(LeaderboardLoader.friendIds, true);
			loader.socialService.getState().flush();
		} else if (loader.scope.equals(LeaderboardScope.global)) {
			
			loader.socialService.getState().loadScores(loader.resultCallback,false,loader.allowRetry,loader.challengeName);
			loader.socialService.getState().flush();
		}
	}
}
