/*
 * Loads challenge scores through the host's social state, either among friends or globally, and
 * reports them to a SocialCallback listener. For the friends scope it reuses the friend ID cache
 * kept in LeaderboardLoader's static fields, which it shares with that class. When that cache is
 * empty or stale, it starts a friends request whose ChallengeRequestCallback refills the cache and
 * then loads the scores. Both callbacks read and set this loader's package-private fields.
 */
package com.ixvolix.escape.util;

import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendsLister;
import com.ixvolix.escape.friends.ResultCallback;

import java.util.ArrayList;

public final class ChallengeLoader {
	private FriendsLister request;
	
	
	private ResultCallback requestCallback=new ChallengeRequestCallback(this);
	SocialCallback resultCallback=new ChallengeResultCallback(this);

	HostWrapper socialService;
	SocialCallback listener;
	boolean active;
	boolean cancelled;
	String challengeName;
	boolean allowRetry=false;
	LeaderboardScope scope;
	
	public ChallengeLoader(int maxFriends,HostWrapper service,SocialCallback callback,boolean includeSelf,String challenge) {
		challengeName=challenge;
		cancelled=false;
		active=true;
		socialService=service;
		listener=callback;
			// The cache is created only while it is null, so the IDs and timestamp that are
			// already stored survive.
			if (LeaderboardLoader.friendIds == null) {
				LeaderboardLoader.friendIds = new ArrayList<String>();
				LeaderboardLoader.lastFetchTime = 0;
			}
		}

		public final void refresh() {

			if (cancelled || !active) {
				return;
			}

			socialService.getState().flush();
		}

		public final void load(LeaderboardScope display) {
			if (cancelled) {
				return;
			}

			scope = display;
			if (scope.equals(LeaderboardScope.among_friends)) {
				// 300000 ms is five minutes. With lastFetchTime at 1,000,000, a load at 1,250,000
				// reuses the cache and a load at 1,300,001 fetches again.
				if (LeaderboardLoader.lastFetchTime == 0
						|| System.currentTimeMillis() > LeaderboardLoader.lastFetchTime + 300000) {
					if (request != null) {
						request.cancel();
					}
					Log2.log("cache is emty or not valid fetching friends");
					request = new FriendsLister(socialService.getGame(),
							200, requestCallback);
					request.start();
				} else {
					socialService.getState().loadScores(resultCallback,true,allowRetry,challengeName);
					socialService.getState().cacheFriendIds(LeaderboardLoader.friendIds, true);
					socialService.getState().flush();
				}
			} else if (scope.equals(LeaderboardScope.global)){
				
				socialService.getState().loadScores(resultCallback,false,allowRetry,challengeName);
				socialService.getState().flush();
				
			}
			
		}

		public final boolean isAvailable() {
			active = socialService.getState().isSignedIn();
			return active;
		}

		public final void cancel() {
			cancelled = true;
		}
}
