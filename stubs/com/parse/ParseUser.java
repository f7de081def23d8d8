package com.parse;

/**
 * Stand-in for Parse's ParseUser: a row of "_User", and the user logged in on this device.
 */
public class ParseUser extends ParseObject {
	boolean isNew;

	public ParseUser() {
		super("_User");
	}

	public static ParseUser getCurrentUser() {
		return ParseStore.currentUser;
	}

	public static ParseQuery<ParseUser> getQuery() {
		return ParseQuery.getQuery("_User");
	}

	public static void logOut() {
		ParseStore.setCurrentUser(null);
		if (com.facebook.Session.getActiveSession() != null)
			com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
	}

	/** True when the last login created this user. */
	public boolean isNew() {
		return isNew;
	}
}
