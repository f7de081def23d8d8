/*
 * Callback for one asynchronous result or error, carrying a payload object set at construction.
 */
package com.ixvolix.escape.friends;

public abstract class ResultCallback {

	public Object payload;

	public ResultCallback(Object payload) {
		this.payload = payload;
	}

	public abstract void onSuccess(Object result);

	public abstract void onError(FriendsError error, String message);
}
