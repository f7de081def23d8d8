package com.parse;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONObject;

/**
 * Stand-in for Parse's push receiver: a push (ACTION_PUSH_RECEIVE) is shown as a notification
 * whose tap (ACTION_PUSH_OPEN) opens the app with the push data under "com.parse.Data".
 */
public class ParsePushBroadcastReceiver extends BroadcastReceiver {
	public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";
	public static final String ACTION_PUSH_OPEN = "com.parse.push.intent.OPEN";
	public static final String KEY_PUSH_DATA = "com.parse.Data";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Parse's receiver also handles ACTION_PUSH_DELETE; this stub ignores every action but
		// these two.
		if (ACTION_PUSH_RECEIVE.equals(intent.getAction()))
			onPushReceive(context, intent);
		else if (ACTION_PUSH_OPEN.equals(intent.getAction()))
			onPushOpen(context, intent);
	}

	protected void onPushReceive(Context context, Intent intent) {
		Notification notification = getNotification(context, intent);
		if (notification != null)
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.notify((int) System.currentTimeMillis(), notification);
	}

	protected void onPushOpen(Context context, Intent intent) {
		// Parse's receiver opens the push's "uri" when the data has one; this stub ignores it and
		// starts the app's launch activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch == null)
			return;
		launch.putExtras(intent.getExtras());
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(launch);
	}

	/** A plain notification with the push's "title" (default: the app's name) and "alert". */
	protected Notification getNotification(Context context, Intent intent) {
		JSONObject data;
		try {
			data = new JSONObject(intent.getStringExtra(KEY_PUSH_DATA));
		} catch (Exception e) {
			return null;
		}
		Intent open = new Intent(ACTION_PUSH_OPEN).setPackage(context.getPackageName())
				.putExtra(KEY_PUSH_DATA, data.toString());
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("parse_push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "parse_push");
		} else {
			builder = new Notification.Builder(context);
		}
		return builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(data.optString("title", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()))))
				.setContentText(data.optString("alert")).setContentIntent(contentIntent).setAutoCancel(true).build();
	}
}
