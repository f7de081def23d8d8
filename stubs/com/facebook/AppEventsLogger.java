package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger: notes app activation in the log.
 */
public final class AppEventsLogger {
	private AppEventsLogger() {}

	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "activated " + context.getPackageName());
	}

	public static void deactivateApp(Context context) {
		Log.i("AppEventsLogger", "deactivated " + context.getPackageName());
	}
}
