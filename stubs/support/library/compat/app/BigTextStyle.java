package support.library.compat.app;

import android.app.Notification;

/**
 * Stand-in for the support library's big-text notification style: hands on to Android's
 * Notification.BigTextStyle.
 */
public class BigTextStyle {
	final Notification.BigTextStyle style = new Notification.BigTextStyle();

	public BigTextStyle setBigText(String text) {
		style.bigText(text);
		return this;
	}
}
