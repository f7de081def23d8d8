package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Facebook SDK's Session (a sign-in service): it opens at once for the user
 * that FacebookGraph names as "me", with no login screen. The device keeps the open session in the
 * app's preferences, as the SDK keeps its token, until it is closed: a later start opens it again.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session active;
	/** Where the device keeps the open session's user. */
	private static SharedPreferences kept;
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
		kept = activity.getSharedPreferences("com.facebook.standin", Context.MODE_PRIVATE);
		if (active.isOpened())
			kept.edit().putString("userId", active.userId).apply();
		if (callback != null)
			callback.call(active, active.state, error);
		for (StatusCallback each : callbacks)
			each.call(active, active.state, error);
		return active;
	}

	/** The session the device kept from an earlier start, open again, when there is no active one. */
	static void restore(Context context) {
		kept = context.getSharedPreferences("com.facebook.standin", Context.MODE_PRIVATE);
		String userId = kept.getString("userId", null);
		if (active == null && userId != null) {
			active = new Session(userId, SessionState.OPENED);
			// and the users' pictures are served again, at the links given at earlier starts
			FacebookGraph.get();
		}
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
		if (kept != null)
			kept.edit().remove("userId").apply();
		for (StatusCallback each : callbacks)
			each.call(this, state, null);
	}
}
