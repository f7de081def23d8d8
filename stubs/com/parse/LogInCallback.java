package com.parse;

/**
 * Stand-in for Parse's LogInCallback: receives the logged-in user or the error.
 */
public abstract class LogInCallback {
	public abstract void done(ParseUser user, ParseException e);
}
