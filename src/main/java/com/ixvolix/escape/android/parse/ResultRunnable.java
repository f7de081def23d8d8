/*
 * Calls onSuccess with the result, or onError with the error kind and the result cast to String; a
 * null listener gets nothing.
 */
package com.ixvolix.escape.android.parse;

final class ResultRunnable implements Runnable {

	private ResultPoster poster;

	ResultRunnable(ResultPoster poster) {
		this.poster = poster;

	}

	@Override
	public final void run() {
		if (poster.listener != null) {
			if (poster.success)
				poster.listener.onSuccess(poster.result);
			else
				poster.listener.onError(poster.error, (String) poster.result);
		}
	}

}
