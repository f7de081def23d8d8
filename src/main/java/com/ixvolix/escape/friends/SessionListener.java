/*
 * Reports that a session step succeeded, or an error kind and message.
 */
package com.ixvolix.escape.friends;

public interface SessionListener {
	public void onSuccess();

	public void onError(FriendsError errorType, String message);

}
