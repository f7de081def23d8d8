/*
 * Wraps a callback result and posts it with Gdx.app.postRunnable, so the callback runs on the
 * libGDX application thread rather than on the worker thread.
 */
package com.ixvolix.escape.android.parse;

import com.badlogic.gdx.Gdx;

import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

public final class ResultPoster {
	
	SocialCallback listener; Object result; boolean success; ErrorKind error;

	public ResultPoster(SocialCallback listener, Object result, boolean success, ErrorKind error) {
		this.listener = listener;
		this.result = result;
		this.success = success;
		this.error = error;
	}

	public final void dispatch() {
		Gdx.app.postRunnable(new ResultRunnable(this));
	}

}
