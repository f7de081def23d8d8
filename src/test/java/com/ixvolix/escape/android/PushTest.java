package com.ixvolix.escape.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.ixvolix.escape.ui.menu.ConfigPromptTest.menu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.LoginListener;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.Scope;
import com.ixvolix.escape.records.ScoreType;
import com.ixvolix.escape.screens.MenuScreen;
import com.ixvolix.escape.ui.menu.HorizontalPager;
import com.ixvolix.escape.ui.menu.VerticalPager;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import util.NetworkUtil;

/**
 * Job 13: pushes sent through the Parse stand-in to this device's installation (Alex, 1001 in the
 * Facebook users file) become notifications when their kind is switched on; a tap starts the
 * launcher with the push data and the menu opens the matching panel; a challenge while the menu
 * runs shows the new-challenge banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PushTest {
	public static final LoginListener NO_LOGIN_UI = new LoginListener() {
		public void onLogin(boolean ok, Stats stats, String a, String b, String c, String d) {
		}

		public void onError(FriendsError error, String message) {
		}
	};

	/** A challenge of a high score between Maria (1002) and Alex (1001), Alex on the given side. */
	static RunRecord challenge(boolean alexChallenged) {
		RunRecord run = new RunRecord();
		run.scoreType = ScoreType.high_score;
		run.scope = Scope.among_friends;
		run.score = 1234;
		String[][] people = { { "1002", "Maria", "Lane", "female" }, { "1001", "Alex", "Stone", "male" } };
		String[] challenger = people[alexChallenged ? 1 : 0], other = people[alexChallenged ? 0 : 1];
		run.stats.id = challenger[0]; run.stats.name = challenger[1]; run.stats.level = challenger[2]; run.stats.extra = challenger[3];
		run.friendStats.id = other[0]; run.friendStats.name = other[1]; run.friendStats.level = other[2]; run.friendStats.extra = other[3];
		return run;
	}

	static void push(String json) {
		ParsePush push = new ParsePush();
		push.setQuery(ParseInstallation.getQuery().whereEqualTo("fbId", "1001"));
		try {
			push.setData(new JSONObject(json));
			push.send();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The picture link of the push a notification shows. */
	static String link(Notification n) {
		try {
			return data(n).getString("not_dp_link");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static final List<String> TYPES = java.util.Arrays.asList("type_challenge", "type_challenge_status", "type_fb_connect");

	/** The push data that a tap on the notification hands on. */
	static JSONObject data(Notification n) throws Exception {
		return new JSONObject(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("com.parse.Data"));
	}

	static Actor banner(EscapeGame game) {
		return GameWindow.find(menu(game).getStage().getRoot(), a -> a.getClass().getSimpleName().equals("NotificationPanel"));
	}

	@Test
	public void pushesBecomeNotificationsWhenOnAndTheirTapOpensTheMatchingPanel() throws Exception {
		GameWindow.newPhone();
		final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final ShadowNotificationManager notes = shadowOf(manager);
		final AndroidLauncher launcher = GameWindow.launch(new Intent());
		final List<Notification> on = new ArrayList<Notification>();
		final String[] bannerText = new String[1];
		final int[] off = { -1 }, done = { 0 };
		final boolean[] bannerAfterOff = new boolean[1];
		// the game sends one challenge at a time: two sent at once race in their texts
		GameWindow.open(launcher, GameWindow.steps(done, game -> {
			if (!(game.getScreen() instanceof MenuScreen))
				return false;
			// Facebook and Play Games sign-in, as the menu's buttons start them
			launcher.setLoginListener(NO_LOGIN_UI);
			launcher.pause();
			return true;
		}, game -> {
			// signed in: this installation is Alex's. Alex wins his own challenge: Maria's result push
			if (!"1001".equals(ParseInstallation.getCurrentInstallation().getString("fbId")))
				return false;
			RunRecord result = challenge(true);
			result.outcome = Outcome.lost;
			result.lives = 0;
			launcher.shareRunScreen(game.strings, result, null);
			return true;
		}, game -> {
			if (notes.size() < 1)
				return false;
			// pushes arrive together: two more challenges Maria lost, with her picture, and she joined
			String link = link(notes.getAllNotifications().get(0));
			push("{push_type:type_challenge_status,challenge_status:1,title:'Maria lost',alert:'Maria lost again',not_dp_link:'" + link + "'}");
			push("{push_type:type_challenge_status,challenge_status:1,title:'Maria lost',alert:'Maria lost once more',not_dp_link:'" + link + "'}");
			push("{push_type:type_fb_connect,title:'Maria joined',alert:'Maria is playing now'}");
			return true;
		}, game -> {
			if (notes.size() < 4)
				return false;
			// Maria challenges Alex
			launcher.showRunScreen(game.strings, challenge(false), null);
			return true;
		}, game -> {
			if (notes.size() < 5 || banner(game) == null)
				return false;
			bannerText[0] = ((StyledLabel) GameWindow.find((Group) banner(game), a -> a instanceof StyledLabel)).getText().toString();
			on.addAll(notes.getAllNotifications());
			// challenges and won results switched off
			banner(game).setVisible(false);
			manager.cancelAll();
			NetworkUtil.setNotificationEnabled(false, 0);
			NetworkUtil.setNotificationEnabled(false, 2);
			push("{push_type:type_challenge,title:t,alert:a,challenge_scope_ordinal:0}");
			push("{push_type:type_challenge_status,title:t,alert:a,challenge_status:1}");
			return true;
		}, game -> {
			off[0] = notes.size();
			bannerAfterOff[0] = banner(game) != null;
			return true;
		}));
		assertEquals(6, done[0]);
		assertEquals(launcher.game.strings.get("ncnf"), bannerText[0]);
		assertEquals("no notification or banner when switched off", 0, off[0]);
		assertFalse(bannerAfterOff[0]);

		Notification[] kinds = new Notification[3];
		for (Notification n : on)
			kinds[TYPES.indexOf(data(n).getString("push_type"))] = n;
		Notification challenge = kinds[0], result = kinds[1], connect = kinds[2];
		assertEquals(1, data(result).getInt("challenge_status"));
		for (Notification n : new Notification[] { result, challenge }) {
			JSONObject data = data(n);
			assertEquals(data.getString("title"), n.extras.getString(Notification.EXTRA_TITLE));
			assertTrue(data.getString("alert").contains("Maria"));
			assertEquals(data.getString("alert"), n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
			// Maria's picture from the Facebook stand-in
			assertNotNull(n.getLargeIcon());
		}
		assertEquals("Maria joined", connect.extras.getString(Notification.EXTRA_TITLE));

		// the taps: each starts the launcher with its push
		connect.contentIntent.send();
		ShadowLooper.idleMainLooper();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AndroidLauncher.class.getName(), opened.getComponent().getClassName());
		assertEquals("type_fb_connect", new JSONObject(opened.getStringExtra("com.parse.Data")).getString("push_type"));
		// Alex taps Maria's last result, still shown after her challenge came in
		for (Notification n : on)
			if ("Maria lost once more".equals(data(n).getString("alert")))
				n.contentIntent.send();
		ShadowLooper.idleMainLooper();
		opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("type_challenge_status", new JSONObject(opened.getStringExtra("com.parse.Data")).getString("push_type"));
		challenge.contentIntent.send();
		opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AndroidLauncher.class.getName(), opened.getComponent().getClassName());
		final int[] pages = { -1, -1 };
		done[0] = 0;
		GameWindow.open(GameWindow.launch(opened), GameWindow.steps(done, game -> {
			if (!(game.getScreen() instanceof MenuScreen) || !menu(game).statusPanel.isVisible())
				return false;
			Group challenges = (Group) GameWindow.find(menu(game).statusPanel, a -> a.getClass().getSimpleName().equals("ChallengesPanel"));
			pages[0] = ((VerticalPager) GameWindow.find(menu(game).statusPanel, a -> a instanceof VerticalPager)).getCurrentIndex();
			pages[1] = ((HorizontalPager) GameWindow.find(challenges, a -> a instanceof HorizontalPager)).getCurrentIndex();
			return true;
		}));
		assertArrayEquals("the challenges page at its incoming tab", new int[] { 1, 1 }, pages);
	}
}
