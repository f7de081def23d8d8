/*
 * Parse push receiver that turns incoming push payloads into notifications, filtered by the
 * player's notification settings. onPushReceive first parses the payload into pushData, which
 * every helper then reads, checks shouldShowNotification, and builds a big-text notification for
 * challenge and challenge-status pushes, falling back to Parse's default notification for anything
 * else or for incomplete payloads. Tapping the notification opens AndroidLauncher with the payload
 * under the "com.parse.Data" extra. On API 11 and up, a payload with a "not_dp_link" field is
 * handed to a NotificationThread while goAsync keeps the broadcast open; otherwise the
 * notification is posted here, and a challenge push also sends a local "action_new_challenge"
 * broadcast to the running activity.
 */
package com.ixvolix.escape.android;

import support.library.compat.app.BigTextStyle;
import util.NetworkUtil;
import support.library.compat.app.NotificationBuilder;
import support.library.compat.content.LocalBroadcaster;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvolix.escape.ChallengeKeys;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomParsePushReceiver extends ParsePushBroadcastReceiver
{
	/**
	 * Replaced on each push; if the payload can't be parsed it becomes an empty object, so every
	 * has() check fails and the defaults apply.
	 */
	JSONObject pushData;
	/**
	 * Holds the goAsync result so the broadcast stays open while the deep-link thread runs.
	 */
	BroadcastReceiver.PendingResult pendingResult;
	/**
	 * ARGB accent color for the notification.
	 */
	int accentColor = 0xffb4a876;

	private Notification buildChallengeNotification(Context context, Intent intent) {
		String userNotification = null;
		String titleNotification = null;
		String bigTextNotification = null;
		
		try {
			// "title" fills both title and subtitle; a missing "title" or "alert" throws and falls
			// back to Parse's default notification.
			userNotification = pushData.getString("title");
			titleNotification = pushData.getString("title");
			bigTextNotification = pushData.getString("alert");
		} catch (Exception e) {
			return super.getNotification(context, intent);
		}

		BigTextStyle bigTextStyle = new BigTextStyle();
		bigTextStyle.setBigText(bigTextNotification);
		NotificationBuilder builder = new NotificationBuilder(context);
		builder.setSmallIcon(R.drawable.ic_stat_for_not);
		builder.setTitle(userNotification);
		builder.setSubtitle(titleNotification);
		builder.setMessage(bigTextNotification);
		builder.setOngoing(false);
		builder.setColor(accentColor);
		builder.setAutoCancel(true);
		Intent activityIntent = new Intent(context.getApplicationContext(),
				AndroidLauncher.class);
		activityIntent.putExtra("com.parse.Data", pushData.toString());
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_CANCEL_CURRENT means each new challenge notification replaces
		// the previous pending intent, so a tap always carries the newest payload.
		builder.setContentIntent(PendingIntent.getActivity(
				context.getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT));
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setStyle(bigTextStyle);
		return builder.build();
	}

	// Checks the user's notification settings against the push type.
	private boolean shouldShowNotification() {
		try {
			// For a challenge push: hide if setting 0 is off, show if setting 1 is on, otherwise
			// hide only when the scope ordinal is 1; e.g. setting 0 on, setting 1 off, scope 1
			// gives false. For a status push, status 1 follows setting 2 and any other status
			// follows setting 3. Missing fields or an exception all end in true.
			if (pushData.has("push_type")) {
				if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeTypeKey)) {
					if (!NetworkUtil.isNotificationEnabled(0))
						return false;
					if (NetworkUtil.isNotificationEnabled(1))
						return true;
					if (pushData.has("challenge_scope_ordinal")) {
						int ordinal = pushData.getInt("challenge_scope_ordinal");
						
						if (ordinal == 1)
							return false;
						
						return true;
					}
				} else if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeStatusKey)) {
					if (pushData.has("challenge_status")) {
						int ordinal = pushData.getInt("challenge_status");
						
						if (ordinal == 1)
							return NetworkUtil.isNotificationEnabled(2);
						
						return NetworkUtil.isNotificationEnabled(3);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private int getNotificationId() {
		try {
			// One id per push type, so a new push of a type replaces the earlier notification of
			// that type; AndroidLauncher.resume2 cancels the challenge id.
			if (pushData.has("push_type")) {
				if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeTypeKey))
					return 938123;
				if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeStatusKey))
					return 938231;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 938124;
	}

	private Notification buildInviteNotification(Context context, Intent intent) {
		String userNotification = null;
		String titleNotification = null;
		String bigTextNotification = null;
		
		try {
			userNotification = pushData.getString("title");
			titleNotification = pushData.getString("title");
			bigTextNotification = pushData.getString("alert");
			
			// falls back to the default notification when the status is missing
			pushData.getInt("challenge_status");
		} catch (Exception e) {
			return super.getNotification(context, intent);
		}

		BigTextStyle bigTextStyle = new BigTextStyle();
		bigTextStyle.setBigText(bigTextNotification);
		NotificationBuilder builder = new NotificationBuilder(context);
		builder.setSmallIcon(R.drawable.ic_stat_for_not);
		builder.setTitle(userNotification);
		builder.setSubtitle(titleNotification);
		builder.setMessage(bigTextNotification);
		builder.setOngoing(false);
		builder.setColor(accentColor);
		builder.setAutoCancel(true);
		Intent activityIntent = new Intent(context.getApplicationContext(),
				AndroidLauncher.class);
		activityIntent.putExtra("com.parse.Data", pushData.toString());
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Uses the type's notification id as the request code, keeping its pending intent apart
		// from the challenge one's code 0.
		builder.setContentIntent(PendingIntent.getActivity(
				context.getApplicationContext(), getNotificationId(), activityIntent, PendingIntent.FLAG_CANCEL_CURRENT));
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setStyle(bigTextStyle);
		return builder.build();
	}

	/**
	 * True only when push_type matches the challenge type key.
	 */
	final boolean isChallengePush() {
		try {
			if (pushData.has("push_type")) {
				if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeTypeKey))
					return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when push_type matches the challenge status key.
	 */
	final boolean isInvitePush() {
		try {
			if (pushData.has("push_type")) {
				if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeStatusKey))
					return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only for scope ordinal 0; a missing field gives false.
	 */
	final boolean isPersonalScope() {
		try {
			if (pushData.has("challenge_scope_ordinal")) {
				int ordinal = pushData.getInt("challenge_scope_ordinal");
				
				if (ordinal == 0)
					return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	protected Notification getNotification(Context context, Intent intent) {
		try {
			// Any exception while reading push_type is swallowed and Parse's default notification
			// is used.
			if (pushData.has("push_type")) {
				if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeTypeKey))
					return buildChallengeNotification(context, intent);
				if (pushData.getString("push_type")
						.equals(ChallengeKeys.challengeStatusKey))
					return buildInviteNotification(context, intent);
			}
		} catch (Exception e) {
		}

		return super.getNotification(context, intent);
	}

	@Override
	protected void onPushOpen(Context context, Intent intent) {
		try {
			// Refreshes pushData from the opened push before Parse's own open handling runs.
			pushData = new JSONObject(intent.getExtras().getString("com.parse.Data"));
		} catch (JSONException e) {
			e.printStackTrace();
			pushData = new JSONObject();
		}
		super.onPushOpen(context, intent);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onPushReceive(Context context, Intent intent) {
		try {
			pushData = new JSONObject(intent.getExtras().getString("com.parse.Data"));
		} catch (JSONException e) {
			e.printStackTrace();
			pushData = new JSONObject();
		}

		// Filtered pushes are dropped before any notification is built.
		if (!shouldShowNotification())
			return;

		Notification notification = getNotification(context, intent);
		
		try {
			// goAsync exists from API 11, so older devices post immediately; the early return
			// skips both the direct post and the challenge broadcast.
			if (Build.VERSION.SDK_INT >= 11 && pushData.has("not_dp_link")) {
				String urlPath = pushData.getString("not_dp_link");
				pendingResult = goAsync();
				new NotificationThread(this, isInvitePush(), notification, getNotificationId(), urlPath, context).start();		
				
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting under the type's fixed id replaces any notification of that type already shown.
		notificationManager.notify(getNotificationId(), notification);

		if (isChallengePush()) {
			Intent intent2 = new Intent("action_new_challenge");
			// extra_from_friends is true when the challenge scope ordinal is 0; AndroidLauncher's
			// receiver gets this only while it is resumed.
			intent2.putExtra("extra_from_friends", isPersonalScope());
			LocalBroadcaster.getInstance(context).sendBroadcast(intent2);
		}
	}

}
