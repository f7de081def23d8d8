package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.FacebookGraph;
import com.facebook.Session;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Facebook SDK's web dialogs. show() completes at once on the main thread, as a
 * user accepting the dialog would: the requests dialog sends to every friend the "filters"
 * parameter allows ("app_non_users": those whose entry in the users file is not "installed") and
 * answers "request" and "to[i]"; with no such friend it ends as cancelled. The feed dialog answers
 * a "post_id".
 */
public class WebDialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	private final boolean requests;
	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	WebDialog(boolean requests, Session session, Bundle parameters, OnCompleteListener listener) {
		this.requests = requests;
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show() {
		final Bundle values = new Bundle();
		FacebookException error = null;
		if (session == null || !session.isOpened()) {
			error = new FacebookException("The session is not open.");
		} else if (!requests) {
			values.putString("post_id", session.getUserId() + "_" + ids.incrementAndGet());
		} else {
			FacebookGraph graph = FacebookGraph.get();
			List<String> friends = graph.friendsOf(session.getUserId());
			int sent = 0;
			for (String friend : friends) {
				JSONObject user = graph.user(friend);
				if ("app_non_users".equals(parameters.getString("filters")) && user != null && user.optBoolean("installed"))
					continue;
				values.putString("to[" + sent++ + "]", friend);
			}
			if (sent > 0)
				values.putString("request", String.valueOf(ids.incrementAndGet()));
		}
		final FacebookException failure = error;
		if (listener != null)
			new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values, failure));
	}

	private abstract static class Builder<B extends Builder<B>> {
		final Session session;
		final Bundle parameters;
		OnCompleteListener listener;

		Builder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters == null ? new Bundle() : parameters;
		}

		@SuppressWarnings("unchecked")
		public B setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return (B) this;
		}
	}

	public static class RequestsDialogBuilder extends Builder<RequestsDialogBuilder> {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, parameters);
		}

		public WebDialog build() {
			return new WebDialog(true, session, parameters, listener);
		}
	}

	public static class FeedDialogBuilder extends Builder<FeedDialogBuilder> {
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, parameters);
		}

		public WebDialog build() {
			return new WebDialog(false, session, parameters, listener);
		}
	}
}
