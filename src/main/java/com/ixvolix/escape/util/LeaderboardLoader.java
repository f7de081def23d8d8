/*
 * Loads leaderboard scores of one ScoreType through the host's social state, either among friends
 * or globally, and reports them to a SocialCallback. The static friendIds and lastFetchTime form a
 * friend ID cache shared by every instance and by ChallengeLoader. load() reuses that cache for up
 * to five minutes; otherwise it starts a FriendsLister, and LeaderboardRequestCallback then
 * refills the cache and requests the scores.
 */
package com.ixvolix.escape.util;

import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendsLister;
import com.ixvolix.escape.friends.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardLoader {

	HostWrapper socialService;
	SocialCallback callback;
	boolean active, includeSelf;
	String tag;
	public static long lastFetchTime;
	public static List<String> friendIds;
	ScoreType scoreType;
	LeaderboardScope scope;
	private FriendsLister request;
	private ResultCallback requestCallback = new LeaderboardRequestCallback(this);
	SocialCallback resultCallback = new LeaderboardResultCallback(this);

	boolean cancelled;

	public LeaderboardLoader(int max, HostWrapper service, SocialCallback callback, boolean includeSelf,
			String tag) {

		this.includeSelf = includeSelf;
		this.tag = tag;
		cancelled = false;
		active = true;
		socialService = service;
		this.callback = callback;
		// Only a constructor that finds the list null creates it, so later loaders keep the IDs
		// and timestamp already stored.
		if (friendIds == null) {
			friendIds = new ArrayList<String>();
			lastFetchTime = 0;
		}
	}

	public final void refresh() {

		if (cancelled || !active) {
			return;
		}

		socialService.getState().isReady();
	}

	public final void load(ScoreType type, LeaderboardScope display) {
		Log2.log("here mana a");

		if (cancelled) {
			return;
		}

		scoreType = type;
		scope = display;

		Log2.log("here mana b + " + lastFetchTime);

		if (scope.equals(LeaderboardScope.among_friends)) {
			// A lastFetchTime of 0 means nothing has been fetched yet. With lastFetchTime at
			// 1,000,000, a load at 1,300,001 is past the 300000 ms window and fetches again.
			if (lastFetchTime == 0 || System.currentTimeMillis() > lastFetchTime + 300000) {
				if (request != null) {
					request.cancel();
				}
				Log2.log("cache is emty of not valid fetching friends");
				request = new FriendsLister(socialService.getGame(),
						200, requestCallback);
				request.start();
			} else {
				// includeSelf and tag are passed to the social state unchanged. true selects the
				// friends subset, matching the friend IDs set on the next line.
				socialService.getState().submitScore(resultCallback, type, true, includeSelf, tag);
				socialService.getState().setFriendIds(friendIds, true);
				socialService.getState().isReady();
			}
		} else if (scope.equals(LeaderboardScope.global)){
			
			socialService.getState().submitScore(resultCallback, type, false, includeSelf, tag);
			socialService.getState().isReady();
			
		}
		
	}

	public final boolean isActive() {
		active = socialService.getState().isLoggedIn();
		return active;
	}

	public final void cancel() {
		cancelled = true;
	}


}
