/*
 * Base for social results: onSuccess receives a result object, and onError receives an ErrorKind
 * and a message.
 */
package com.ixvolix.escape.util;

public abstract class SocialCallback {

	public SocialCallback(Object tag) {
		this.tag = tag;
	}

	protected Object tag;
	public abstract void onSuccess(Object result);
	public abstract void onError(ErrorKind err, String message);
}
