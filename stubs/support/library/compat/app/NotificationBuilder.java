/*
 * Creates a notification channel of its own from Android 8, which the support library's builder
 * never does, and passes each call to Notification.Builder.
 */
package support.library.compat.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Stand-in for the support library's notification builder: hands on to Android's
 * Notification.Builder (on a channel of its own from Android 8). Title, subtitle and message are
 * the content title, sub text and content text.
 */
public class NotificationBuilder {
	private static final String CHANNEL = "notifications";
	private final Notification.Builder builder;

	public NotificationBuilder(Context context) {
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
	}

	public NotificationBuilder setSmallIcon(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	public NotificationBuilder setLargeIcon(Bitmap icon) {
		builder.setLargeIcon(icon);
		return this;
	}

	public NotificationBuilder setTitle(String title) {
		builder.setContentTitle(title);
		return this;
	}

	public NotificationBuilder setSubtitle(String subtitle) {
		builder.setSubText(subtitle);
		return this;
	}

	public NotificationBuilder setMessage(String message) {
		builder.setContentText(message);
		return this;
	}

	public NotificationBuilder setOngoing(boolean ongoing) {
		builder.setOngoing(ongoing);
		return this;
	}

	/**
	 * This needs Android 5 here, whereas the support library skips the color on older versions.
	 */
	public NotificationBuilder setColor(int color) {
		builder.setColor(color);
		return this;
	}

	public NotificationBuilder setAutoCancel(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	public NotificationBuilder setContentIntent(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	@SuppressWarnings("deprecation")
	public NotificationBuilder setDefaults(int defaults) {
		builder.setDefaults(defaults);
		return this;
	}

	public NotificationBuilder setStyle(BigTextStyle style) {
		builder.setStyle(style.style);
		return this;
	}

	public Notification build() {
		return builder.build();
	}
}
