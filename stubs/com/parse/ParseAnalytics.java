package com.parse;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Parse's analytics: notes the app-open event in the log.
 */
public final class ParseAnalytics {
	private ParseAnalytics() {}

	public static void trackAppOpenedInBackground(Intent intent) {
		Log.i("ParseAnalytics", "app opened" + (intent != null && intent.hasExtra("com.parse.Data") ? " from a push" : ""));
	}
}
