/*
 * Posts a push notification on its own thread, because the image loader's loadImageSync blocks
 * while it fetches. If the URL does not start with http, the prebuilt notification is posted as
 * is. Otherwise invite and challenge pushes whose keys are present get a rebuilt big-text
 * notification carrying the image, other pushes get the image as large icon, and a failed download
 * falls back to the plain notification. Every path then broadcasts challenge pushes locally and
 * finishes the receiver's pending result last.
 */
package com.ixvolix.escape.android;

import support.library.compat.app.BigTextStyle;
import support.library.compat.app.NotificationBuilder;
import support.library.compat.content.LocalBroadcaster;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

final class NotificationThread extends Thread
{
	private Context context;
	private Notification notification;
	private int notificationId;
	private String imageUrl;
	private CustomParsePushReceiver receiver;
	
	public NotificationThread(CustomParsePushReceiver receiver, boolean isChallenge, Notification notification, int notificationId, String imageUrl, Context context)
	{
		super();
		
		this.receiver = receiver;
		this.notification = notification;
		this.notificationId = notificationId;
		this.imageUrl = imageUrl;
		this.context = context;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void run()
	{
		final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Loads the large notification icon from the image url
		// specified
		Bitmap remotePicture = null;
		// A URL not starting with "http" skips the download and the stored notification shows
		// without a large icon; imageUrl must not be null, or startsWith throws.
		if(!imageUrl.startsWith("http"))
		{
			notificationManager.notify(notificationId, notification);
			// The extra is the key FriendsRefreshReceiver reads, set from whether the push has
			// personal scope.
			if(receiver.isChallengePush())
			{
				// Send a broadcast that a challenge has been received
				final Intent refreshChallenesIntent = new Intent("action_new_challenge");
				refreshChallenesIntent.putExtra("extra_from_friends", receiver.isPersonalScope());
				LocalBroadcaster.getInstance(context).sendBroadcast(refreshChallenesIntent);
			}
			// Finishing comes after posting and broadcasting; it is skipped when the receiver
			// holds no pending result.
			if(receiver.pendingResult != null)
			{
				receiver.pendingResult.finish();
			}
		}
		else
		{
			final ImageLoader imageLoader = ImageLoader.getInstance();
			// Blocks until the image loads or fails; a null result is handled by the last else.
			remotePicture = imageLoader.loadImageSync(imageUrl);
			// Breaking out of this label jumps to the shared tail below, so a fallback
			// notification still gets the challenge broadcast and the pending result is still
			// finished.
			image:
			if(remotePicture != null)
			{			
				// Invite is tested first, so a push that is both takes this branch; the challenge
				// broadcast below still runs for it.
				if(receiver.isInvitePush())
				{
					String title = "";
					String text = "";
					String bigText = "";
					// On a missing key the plain notification is posted with the icon, and
					// the custom one is skipped.
					try
					{
						title = receiver.pushData.getString("title");
						text = receiver.pushData.getString("title");
						bigText = receiver.pushData.getString("alert");
						// The value is discarded; only whether this read throws matters.
						receiver.pushData.getInt("challenge_status");
					}
					catch(Exception e)
					{
						notification.largeIcon = remotePicture;
						notificationManager.notify(notificationId, notification);
						break image;
					}
	
					final BigTextStyle bigTextStyle = new BigTextStyle();
					bigTextStyle.setBigText(bigText);
				
					final NotificationBuilder notifBuilder = new NotificationBuilder(context);
					notifBuilder.setSmallIcon(R.drawable.ic_stat_for_not);
					notifBuilder.setTitle(title);
					notifBuilder.setSubtitle(text);
					notifBuilder.setMessage(bigText);
					notifBuilder.setOngoing(false);
					notifBuilder.setColor(receiver.accentColor);
					notifBuilder.setLargeIcon(remotePicture);
					notifBuilder.setAutoCancel(true);
					final Intent launchIntent = new Intent(context.getApplicationContext(), AndroidLauncher.class);
					launchIntent.putExtra("com.parse.Data", receiver.pushData.toString());
					// With CLEAR_TOP, an AndroidLauncher already in the task has the activities
					// above it closed instead of a second one being stacked.
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// FLAG_CANCEL_CURRENT with the notification id as request code cancels only the
					// earlier pending intent of the same push type.
					final PendingIntent pIntent = PendingIntent.getActivity(context.getApplicationContext(), notificationId, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
					notifBuilder.setContentIntent(pIntent);
					notifBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
					notifBuilder.setStyle(bigTextStyle);
	
					// Tagging with bigText keys the notification by tag and id, so invites with
					// different alert texts show side by side and one with the same text replaces
					// the earlier one.
					notificationManager.notify(bigText, notificationId, notifBuilder.build());
				}
				else if(receiver.isChallengePush())
				{
					String title = "";
					String text = "";
					String bigText = "";
					try
					{
						title = receiver.pushData.getString("title");
						text = receiver.pushData.getString("title");
						bigText = receiver.pushData.getString("alert");
					}
					catch(Exception e)
					{
						notification.largeIcon = remotePicture;
						notificationManager.notify(notificationId, notification);
						break image;
					}
	
					final BigTextStyle bigTextStyle = new BigTextStyle();
					bigTextStyle.setBigText(bigText);
					
					final NotificationBuilder notifBuilder = new NotificationBuilder(context);
					notifBuilder.setSmallIcon(R.drawable.ic_stat_for_not);
					notifBuilder.setTitle(title);
					notifBuilder.setSubtitle(text);
					notifBuilder.setMessage(bigText);
					notifBuilder.setOngoing(false);
					notifBuilder.setColor(receiver.accentColor);
					notifBuilder.setLargeIcon(remotePicture);
					notifBuilder.setAutoCancel(true);
					final Intent launchIntent = new Intent(context.getApplicationContext(), AndroidLauncher.class);
					launchIntent.putExtra("com.parse.Data", receiver.pushData.toString());
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					final PendingIntent pIntent = PendingIntent.getActivity(context.getApplicationContext(), notificationId, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
					notifBuilder.setContentIntent(pIntent);
					notifBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
					notifBuilder.setStyle(bigTextStyle);
	
					// Untagged, each challenge notification replaces the previous one posted under
					// the same id.
					notificationManager.notify(notificationId, notifBuilder.build());
				}
				else
				{
					// Other push types keep the prebuilt notification and only gain the bitmap as
					// large icon.
					notification.largeIcon = remotePicture;
					notificationManager.notify(notificationId, notification);
				}
			}
			else
			{
				// The download failed, so no large icon is set.
				notificationManager.notify(notificationId, notification);
			}
			if(receiver.isChallengePush())
			{
				// Send a broadcast that a challenge has been received
				final Intent refreshChallenesIntent = new Intent("action_new_challenge");
				refreshChallenesIntent.putExtra("extra_from_friends", receiver.isPersonalScope());
				LocalBroadcaster.getInstance(context).sendBroadcast(refreshChallenesIntent);
			}
			if(receiver.pendingResult != null)
			{
				receiver.pendingResult.finish();
			}
		}
	}
}
