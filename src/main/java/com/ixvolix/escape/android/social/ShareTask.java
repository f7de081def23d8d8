/*
 * Builds and posts a certificate image for a finished match between two players. run fetches both
 * players' Graph profile-picture URLs and downloads the images. It paints them with frames, stamps
 * and the certificate text onto a bundled background, uploads the result through
 * CertificateSharer.uploadBitmap, and opens a share dialog pointing at the uploaded URL. The first
 * failure ends the run with a report to the sharer's callback, and after each network step a
 * cancel flag makes the thread return.
 */
package com.ixvolix.escape.android.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseFacebookUtils;

import org.json.JSONObject;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.PageInfo;
import com.ixvolix.escape.records.ScoreType;
import com.ixvolix.escape.android.request.FieldsBuilder;
import com.ixvolix.escape.android.request.FieldsBundle;
import com.ixvolix.escape.android.request.ImageParams;
import com.ixvolix.escape.android.request.TextWrapper;

import util.NetworkUtil;

final class ShareTask extends Thread {
	private CertificateSharer sharer;

	ShareTask(CertificateSharer sh) {
		super();
		sharer = sh;
	}

	/**
	 * Volatile because cancel is called from another thread while run polls the flag on this one.
	 */
	private volatile boolean cancelled = false;

	public void cancel() {
		cancelled = true;
	}

	@Override
	public final void run() {
		super.run();
		String superMsg,
		submsg;
		{
			// PageInfo only carries the request here: nextCursor is the Graph id from match.stats
			// and totalCount the square picture size, 115 by 115.
			PageInfo i = new PageInfo();
			i.nextCursor = sharer.match.stats.id;
			i.totalCount = 115;
			FieldsBundle b;
			{
				FieldsBuilder bu = new FieldsBuilder();
				ImageParams params = ImageParams.create();
				params.setHeight(i.totalCount);
				params.setWidth(i.totalCount);
				bu.addParamsField("picture", params);
				b = bu.build();
			}
			Request r = new Request(ParseFacebookUtils.getSession(),
					"/" + i.nextCursor, b.getBundle(),
					HttpMethod.GET);
			Response res = r.executeAndWait();
			GraphUser guser = res.getGraphObjectAs(GraphUser.class);
			// Without a user object, submsg holds an error marker: fb.session.expired for
			// authentication-retry or reopen-session failures, otherwise the error's user message,
			// its plain message, or Error when no error object exists.
			if (guser == null) {
				if (res.getError() != null && (res
						.getError()
						.getCategory()
						.equals(FacebookRequestError.Category.AUTHENTICATION_RETRY)
						|| res
								.getError()
								.getCategory()
								.equals(FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION))) {
					submsg = "fb.session.expired";
				} else {
					submsg = res.getError() == null ? "Error" : res.getError()
							.getErrorUserMessage() == null ? res.getError()
							.getErrorMessage() : res.getError()
							.getErrorUserMessage();
				}
			} else {
				// Connection successful here.
				JSONObject temp = (JSONObject) NetworkUtil.getNested(guser, "picture");
				submsg = (String) NetworkUtil.getNested(temp, "data",
						"url");
			}
		}
		if (cancelled) {
			return;
		}
		// Only an http prefix marks a URL; anything else ends the run, with the session marker
		// mapped to session_expired and other texts passed as the message.
		if (!submsg.startsWith("http")) {

			if (sharer.callback != null) {
				if (submsg.equals("fb.session.expired")) {
					sharer.callback.onError(FriendsError.session_expired, "");
				} else {
					sharer.callback
							.onError(
									NetworkUtil.isConnected(sharer.context) ? FriendsError.other
											: FriendsError.no_internet_connection,
									submsg);
				}
			}
			return;
		}

		{

			// Same lookup for match.friendStats, whose URL lands in superMsg.
			PageInfo i = new PageInfo();
			i.nextCursor = sharer.match.friendStats.id;
			i.totalCount = 115;
			FieldsBundle b;
			{
				FieldsBuilder bu = new FieldsBuilder();
				ImageParams params = ImageParams.create();
				params.setHeight(i.totalCount);
				params.setWidth(i.totalCount);
				bu.addParamsField("picture", params);
				b = bu.build();
			}
			Request r = new Request(ParseFacebookUtils.getSession(),
					"/" + i.nextCursor, b.getBundle(),
					HttpMethod.GET);
			Response res = r.executeAndWait();
			GraphUser guser = res.getGraphObjectAs(GraphUser.class);
			if (guser == null) {
				if (res.getError() != null && (res
						.getError()
						.getCategory()
						.equals(FacebookRequestError.Category.AUTHENTICATION_RETRY)
						|| res
								.getError()
								.getCategory()
								.equals(FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION))) {
					superMsg = "fb.session.expired";
				} else {
					superMsg = res.getError() == null ? "Error" : res
							.getError().getErrorUserMessage() == null ? res
							.getError().getErrorMessage() : res.getError()
							.getErrorUserMessage();
				}
			} else {
				// Connection successful here.
				JSONObject temp = (JSONObject) NetworkUtil.getNested(guser, "picture");
				superMsg = (String) NetworkUtil.getNested(temp, "data",
						"url");
			}
		}
		if (cancelled) {
			return;
		}
		if (!superMsg.startsWith("http")) {

			if (sharer.callback != null) {
				if (superMsg.equals("fb.session.expired")) {
					sharer.callback.onError(FriendsError.session_expired, "");
				} else {
					sharer.callback
							.onError(
									NetworkUtil.isConnected(sharer.context) ? FriendsError.other
											: FriendsError.no_internet_connection,
									superMsg);
				}
			}
			return;
		}
		// Both downloads block this thread; bitmaps[0] is the stats picture and bitmaps[1] the
		// friendStats picture.
		Bitmap[] bitmaps = new Bitmap[] {
				ImageLoader.getInstance().loadImageSync(submsg),
				ImageLoader.getInstance().loadImageSync(superMsg) };

		if (cancelled) {
			return;
		}

		if (bitmaps[0] == null || bitmaps[1] == null) {
			if (sharer.callback != null) {
				sharer.callback
						.onError(
								NetworkUtil.isConnected(sharer.context) ? FriendsError.other
										: FriendsError.no_internet_connection,
								"Error ! Could not Share");
			}
			return;
		}
		// When localPlayerLost is true, stats.name is named the winner; otherwise friendStats.name
		// is. high_score and run_score read making more than N score, run_cubes reads collecting
		// more than N Magical Cubes, and any other type reads Magical Spheres. For example,
		// run_cubes with score 40 ends with collecting more than 40 Magical Cubes.
		if (sharer.localPlayerLost) {
			sharer.certificateText = "This image certifies that "
					+ sharer.match.stats.name + " defeated " + sharer.match.friendStats.name
					+ ". " + sharer.match.friendStats.name + " was unable to complete "
					+ sharer.match.stats.name + "'s challenge of "
					+ (sharer.match.scoreType.equals(ScoreType.high_score)
							|| sharer.match.scoreType
									.equals(ScoreType.run_score) ? "making"
							: "collecting") + " more than "
					+ Long.toString(sharer.match.score)
					+ " "
					+ (sharer.match.scoreType.equals(ScoreType.high_score)
							|| sharer.match.scoreType
									.equals(ScoreType.run_score) ? "score"
							: sharer.match.scoreType
									.equals(ScoreType.run_cubes) ? "Magical Cubes"
									: "Magical Spheres");
		} else {
			sharer.certificateText = "This image certifies that "
					+ sharer.match.friendStats.name + " defeated " + sharer.match.stats.name
					+ ". " + sharer.match.friendStats.name
					+ " successfully completed " + sharer.match.stats.name
					+ "'s challenge of "
					+ (sharer.match.scoreType.equals(ScoreType.high_score)
							|| sharer.match.scoreType
									.equals(ScoreType.run_score) ? "making"
							: "collecting") + " more than "
					+ Long.toString(sharer.match.score)
					+ " "
					+ (sharer.match.scoreType.equals(ScoreType.high_score)
							|| sharer.match.scoreType
									.equals(ScoreType.run_score) ? "score"
							: sharer.match.scoreType
									.equals(ScoreType.run_cubes) ? "Magical Cubes"
									: "Magical Spheres");
		}

		Bitmap loser = bitmaps[0];
		Bitmap winner = bitmaps[1];
		Bitmap background = ImageLoader.getInstance().loadImageSync(
				sharer.localPlayerLost ? "assets://for_sharing/bg_other_person_lost.jpg"
						: "assets://for_sharing/bg_other_person_win.jpg");
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		// A Canvas needs a mutable bitmap, so the background is copied as mutable RGB_565 and the
		// original is recycled.
		Bitmap bitmap = background.copy(Bitmap.Config.RGB_565, true);
		background.recycle();
		Canvas canvas = new Canvas(bitmap);
		paint.setColor(Color.BLACK);
		// Black bands are drawn 70 pixels tall at the top and 100 at the bottom.
		canvas.drawRect(0, 0, bitmap.getWidth(), 70, paint);
		canvas.drawRect(0, bitmap.getHeight() - 100, bitmap.getWidth(),
				bitmap.getHeight(), paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(37);
		// The title uses the default left alignment with a manual offset of 95 pixels left of
		// centre, so CENTER alignment is set only afterwards, for the wrapped text.
		canvas.drawText("Escape Alex", bitmap.getWidth() * 0.5f - 95, 50, paint);
		paint.setTextSize(22);
		paint.setTextAlign(Paint.Align.CENTER);
		TextWrapper tw = new TextWrapper(paint);
		// The text wraps to the bitmap width minus 120, and the returned hei sets the y position:
		// height minus half of hei plus 100. For example, hei 40 on an 800-pixel-high image gives
		// y 730.
		int hei = tw.layout(sharer.certificateText, bitmap.getWidth() - 120, 60);
		tw.draw(canvas, (int) (bitmap.getWidth() * 0.5f), bitmap.getHeight()
				- (int) ((hei + 100) * 0.5f));

		// Frames behind both profile pictures
		Bitmap wrapper = ImageLoader.getInstance().loadImageSync(
				"assets://for_sharing/bg_image.png");
		paint.setColor(Color.WHITE);
		Rect source = new Rect(0, 0, wrapper.getWidth(), wrapper.getHeight());
		// Frames are 136-pixel squares from x 97 to 233, with the right one mirrored from the
		// right edge; on a 720-pixel-wide image it spans 487 to 623.
		Rect dest1 = new Rect(97, 132, 233, 268);
		Rect dest2 = new Rect(bitmap.getWidth() - 233, 132, bitmap.getWidth()
				- 97, 268);
		canvas.drawBitmap(wrapper, source, dest1, paint);
		canvas.drawBitmap(wrapper, source, dest2, paint);
		wrapper.recycle();
		source = new Rect(0, 0, loser.getWidth(), loser.getHeight());
		// Each photo is a 120-pixel square inset 8 pixels inside its frame: 105 to 225 within 97
		// to 233.
		dest1 = new Rect(105, 140, 225, 260);
		dest2 = new Rect(bitmap.getWidth() - 225, 140, bitmap.getWidth() - 105,
				260);
		// The left slot always shows the player the text names as winner: bitmaps[0] (stats) when
		// localPlayerLost, bitmaps[1] (friendStats) otherwise. The right slot shows the other
		// picture.
		canvas.drawBitmap(sharer.localPlayerLost ? loser : winner, source,
				dest1, paint);
		canvas.drawBitmap(sharer.localPlayerLost ? winner : loser, source,
				dest2, paint);

		loser.recycle();
		winner.recycle();
		Bitmap medal1 = ImageLoader.getInstance().loadImageSync(
				"assets://for_sharing/winner_stamp.png");
		Bitmap medal2 = ImageLoader.getInstance().loadImageSync(
				"assets://for_sharing/loser_stamp.png");
		source = new Rect(0, 0, medal1.getWidth(), medal1.getHeight());
		// The winner stamp sits at x 168 to 288 and the loser stamp at width minus 188 to width
		// minus 68, both 120 pixels square from y 203, over each frame's lower right.
		dest1 = new Rect(168, 203, 288, 323);
		dest2 = new Rect(bitmap.getWidth() - 188, 203, bitmap.getWidth() - 68,
				323);
		canvas.drawBitmap(medal1, source, dest1, paint);
		canvas.drawBitmap(medal2, source, dest2, paint);
		medal1.recycle();
		medal2.recycle();

		// The upload blocks; its error texts never contain http, which the check below relies on
		// to tell them from a URL.
		String post = CertificateSharer.uploadBitmap(bitmap);

		if (cancelled) {
			return;
		}

		if (!post.contains("http")) {
			if (sharer.callback != null) {
				sharer.callback
						.onError(
								NetworkUtil.isConnected(sharer.context) ? FriendsError.other
										: FriendsError.no_internet_connection,
								post);
			}
		} else {
			// Each side is the player's name followed by their level, with the same winner choice
			// as the certificate text, e.g. "A 7 defeated B 3 in Escape Alex".
			String loser2 = sharer.localPlayerLost ? sharer.match.friendStats.name + " "
					+ sharer.match.friendStats.level : sharer.match.stats.name + " "
					+ sharer.match.stats.level;
			String winner2 = sharer.localPlayerLost ? sharer.match.stats.name + " "
					+ sharer.match.stats.level : sharer.match.friendStats.name + " "
					+ sharer.match.friendStats.level;

			String message = winner2 + " defeated " + loser2 + " in Escape Alex";

			// When the installed Facebook app supports the native share dialog, its pending result
			// is tracked by the lifecycle helper. Success is reported as soon as the dialog is
			// presented, before the user finishes.
			if (FacebookDialog.canPresentShareDialog(
					sharer.context.getApplicationContext(),
					FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
				final FacebookDialog dialog = new FacebookDialog.ShareDialogBuilder(
						(Activity) sharer.context)
						.setLink(
								"https://play.google.com/store/apps/details?id=com.example.app")
						.setApplicationName("Escape Alex")
						.setName("Winner Certificate").setPicture(post)
						.setDescription(message).build();
				sharer.lifecycleHelper.trackPendingDialogCall(dialog.present());
				if (sharer.callback != null) {
					sharer.callback.onSuccess(null);
				}
			} else {
				// Fall back to the web feed dialog
				final Bundle params = new Bundle();
				params.putString("link",
						"https://play.google.com/store/apps/details?id=com.example.app");
				params.putString("name", "Winner Certificate");
				params.putString("picture", post);
				params.putString("caption", message);
				((Activity) sharer.context).runOnUiThread(new FeedDialogTask(
						sharer, params));
			}
		}
	}
}
