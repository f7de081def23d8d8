/*
 * Receives the login outcome with stats and four result strings, or an error kind and message.
 */
package com.ixvolix.escape.friends;

import com.ixvolix.escape.entity.Stats;

public interface LoginListener {

	public void onLogin(boolean isOk, Stats stats, String friendsResult,
			String friendsPointsResult, String friendCountResult,
			String simpleFriendsResult);

	public void onError(FriendsError errorType, String message);

}
