/*
 * Walks a launched game from the menu to the notifications page of the friends' settings, flips
 * switches there by tapping their labels, and after each change checks which challenge pushes come
 * out as notifications. Each step is a lambda handed to GameWindow.steps, which counts finished
 * steps in done; a step returns false while the screen it needs is not up yet. The switches are
 * set through the menu, while shown hands each push straight to a new CustomParsePushReceiver and
 * reads the shadowed NotificationManager, so the asserts hold only if the receiver sees what the
 * page wrote.
 */
package com.ixvolix.escape.ui.menu;

import static com.ixvolix.escape.ui.menu.ConfigPromptTest.menu;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.android.AndroidLauncher;
import com.ixvolix.escape.android.CustomParsePushReceiver;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.PushTest;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.parse.ParsePushBroadcastReceiver;

import util.NetworkUtil;

/** The notification switches of the friends' settings page decide which pushes become notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class NotificationSwitchesTest {
	/**
	 * False while no menu is up, so a step can call it before the menu exists; the label is looked
	 * up again on every call.
	 */
	static boolean tapText(EscapeGame game, String text) {
		return menu(game) != null && GameWindow.tapStill(ChallengeTest.label(menu(game).getStage().getRoot(), text));
	}

	/** Delivers a push to the game's receiver; true when it posted a notification. */
	static boolean shown(String push) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears earlier notifications so that the count read at the end reflects this push alone.
		manager.cancelAll();
		Intent intent = new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE);
		try {
			// The push bodies are written with single quotes, which org.json accepts; title and
			// alert are added so every push has text for a notification, and a malformed body
			// fails the test.
			intent.putExtra("com.parse.Data", new JSONObject(push).put("title", "t").put("alert", "a").toString());
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
		new CustomParsePushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
		return shadowOf(manager).size() > 0;
	}

	static NotificationsPage page(EscapeGame game) {
		return menu(game).statusPanel.friendsPanel.notificationsPage;
	}

	@Test
	public void switchesDecide() throws Exception {
		GameWindow.newPhone();
		// Which ordinal means friends follows from the asserts: with only the first switch on,
		// scope 0 shows and scope 1 does not.
		final String friends = "{'push_type':'type_challenge','challenge_scope_ordinal':0}";
		final String global = "{'push_type':'type_challenge','challenge_scope_ordinal':1}";
		int[] done = { 0 };
		final AndroidLauncher launcher = GameWindow.launch(new Intent());
		GameWindow.open(launcher, GameWindow.steps(done,
				game -> {
					if (menu(game) == null)
						return false;
					launcher.setLoginListener(PushTest.NO_LOGIN_UI); // signed in through the Facebook stand-in
					return true;
				},
				game -> game.platform.getGame().isConnected() && tapText(game, game.strings.get("friends")),
				game -> menu(game) != null && menu(game).statusPanel.isVisible() && tapText(game, game.strings.get("settings")),
				game -> tapText(game, game.strings.get("notifications")),
				game -> {
					// all on at first
					assertTrue(page(game).checkOne.isChecked() && page(game).checkTwo.isChecked());
					assertTrue(shown(global) && shown("{'push_type':'type_challenge_status','challenge_status':0}"));
					return tapText(game, game.strings.get("not_set_title_a"));
				},
				game -> {
					// the first off turns the second off with it, and no challenge shows
					assertFalse(NetworkUtil.isNotificationEnabled(0) || NetworkUtil.isNotificationEnabled(1));
					assertFalse(page(game).checkTwo.isVisible());
					assertFalse(shown(friends));
					assertTrue(shown("{'push_type':'type_challenge_status','challenge_status':1}"));
					return tapText(game, game.strings.get("not_set_title_a"));
				},
				game -> tapText(game, game.strings.get("not_set_title_d")),
				game -> {
					// the first on again, the second still off: only friends' challenges show
					assertTrue(shown(friends));
					assertFalse(shown(global));
					// the fourth off: status pushes other than 1 are dropped
					assertFalse(shown("{'push_type':'type_challenge_status','challenge_status':0}"));
					assertTrue(shown("{'push_type':'type_challenge_status','challenge_status':1}"));
					return true;
				}));
		// Eight steps are listed, so 8 means the last of them returned true.
		assertEquals(8, done[0]);
	}
}
