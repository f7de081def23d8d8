/*
 * Robolectric shadow for NotificationManager that records each posted notification as its parent
 * does and prints its title and text to the console.
 */
package com.ixvolix.escape.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.Notification;
import android.app.NotificationManager;

/** Stand-in for the phone's notification shade: each notification posted is a line on the console. */
@Implements(NotificationManager.class)
public class ShadowConsoleNotifications extends ShadowNotificationManager {
	@Implementation
	protected void notify(String tag, int id, Notification notification) {
		// The super call comes first, so the notification still lands in the shadow's list that
		// tests count and read.
		super.notify(tag, id, notification);
		// Big text comes first; when it is absent the plain content text is printed, and when both
		// are absent the line ends in "null".
		CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
		System.out.println("[notification] " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
				+ (text != null ? text : notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
	}
}
