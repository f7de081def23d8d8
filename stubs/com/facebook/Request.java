package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook SDK's Graph Request, answered by FacebookGraph. As in the SDK, the
 * callback is called by executeAndWait on the calling thread, and by executeAsync on the main
 * thread.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	final Session session;
	final String graphPath;
	final Bundle parameters;
	final HttpMethod method;
	final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method) {
		this(session, graphPath, parameters, method, null);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.method = method;
		this.callback = callback;
	}

	public Response executeAndWait() {
		Response response = FacebookGraph.get().answer(this);
		if (callback != null)
			callback.onCompleted(response);
		return response;
	}

	public void executeAsync() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final Response response = FacebookGraph.get().answer(this);
			if (callback != null)
				main.post(() -> callback.onCompleted(response));
		}, "graph-request").start();
	}
}
