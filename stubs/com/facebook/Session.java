package com.facebook;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Facebook SDK's Session (a sign-in service): it opens at once for the user
 * that FacebookGraph names as "me", with no login screen.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session active;
	static final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();

	private final String userId;
	private SessionState state;

	private Session(String userId, SessionState state) {
		this.userId = userId;
		this.state = state;
	}

	public static Session getActiveSession() {
		return active;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Exception error = null;
		try {
			active = new Session(FacebookGraph.get().meId(), SessionState.OPENED);
		} catch (FacebookException e) {
			active = new Session(null, SessionState.CLOSED_LOGIN_FAILED);
			error = e;
		}
		if (callback != null)
			callback.call(active, active.state, error);
		for (StatusCallback each : callbacks)
			each.call(active, active.state, error);
		return active;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	/** The signed-in user's Facebook id, null when the session did not open. */
	public String getUserId() {
		return userId;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		for (StatusCallback each : callbacks)
			each.call(this, state, null);
	}
}
