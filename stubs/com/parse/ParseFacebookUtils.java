package com.parse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Parse's Facebook login: logIn opens the Facebook stand-in's session (it signs in at
 * once) and logs in the Parse user linked to that Facebook id, creating it on the first login. The
 * callback runs on the main thread.
 */
public final class ParseFacebookUtils {
	private ParseFacebookUtils() {}

	public static void initialize(String appId) {
	}

	public static Session getSession() {
		return Session.getActiveSession();
	}

	@SuppressWarnings("unchecked")
	private static String linkedId(ParseUser user) {
		Object authData = user.get("authData");
		if (!(authData instanceof Map))
			return null;
		Object facebook = ((Map<String, Object>) authData).get("facebook");
		return facebook instanceof Map ? (String) ((Map<String, Object>) facebook).get("id") : null;
	}

	public static boolean isLinked(ParseUser user) {
		return user != null && linkedId(user) != null;
	}

	public static void logIn(Collection<String> permissions, Activity activity, final LogInCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		final Session session = Session.openActiveSession(activity, true, null);
		new Thread(() -> {
			ParseUser user = null;
			ParseException error = null;
			try {
				if (session == null || !session.isOpened())
					throw new ParseException(ParseException.OTHER_CAUSE, "Facebook login failed");
				String facebookId = session.getUserId();
				for (ParseUser candidate : ParseUser.getQuery().find())
					if (facebookId.equals(linkedId(candidate)))
						user = candidate;
				boolean isNew = user == null;
				if (isNew) {
					user = new ParseUser();
					Map<String, Object> facebook = new LinkedHashMap<String, Object>();
					facebook.put("id", facebookId);
					Map<String, Object> authData = new LinkedHashMap<String, Object>();
					authData.put("facebook", facebook);
					user.put("authData", authData);
					user.put("username", "fb_" + facebookId);
					user.save();
				}
				user.isNew = isNew;
				ParseStore.setCurrentUser(user);
			} catch (ParseException e) {
				user = null;
				error = e;
			}
			final ParseUser loggedIn = user;
			final ParseException failure = error;
			main.post(() -> callback.done(loggedIn, failure));
		}, "parse-login").start();
	}

	/** The stand-in's session opens without a login screen, so no activity result is pending. */
	public static void finishAuthentication(int requestCode, int resultCode, Intent data) {
	}
}
