/*
 * Contract for a paged friends service with listener setters, login, single requests and
 * connectivity checks. FriendsLister registers itself through fetchFriends, then calls
 * loadNextPage again each time hasNextPage holds.
 */
package com.ixvolix.escape.friends;

import com.ixvolix.escape.records.RunRecord;

public interface FriendsClient {

	public abstract boolean hasNextPage();

	public abstract boolean loadNextPage();

	public abstract void login(RunRecord run, boolean liked,
			ResultCallback callback);

	public abstract void fetchFriends(FriendsLister fbFriendsLister);

	public abstract void setFriendsListener(FriendsListener friendsListener);

	public abstract void setLoginListener(LoginListener loginListener);

	public abstract void setSessionListener(SessionListener sessionListener);

	public abstract void setResultCallback(ResultCallback callback);

	public abstract void sendRequest(String url, ResultCallback callback);

	public abstract boolean isConnected();

}
