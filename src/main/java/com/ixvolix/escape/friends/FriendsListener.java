/*
 * Receives friends one at a time, or an error kind with message.
 */
package com.ixvolix.escape.friends;

public interface FriendsListener {
	public void onResult(FriendUser friend);

	public void onError(FriendsError errorType, String message);

}
