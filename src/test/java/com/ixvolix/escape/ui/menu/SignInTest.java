/*
 * Scripts sign-in, the stats sync and sign-out through the menu of a launched game, asserting what
 * the device and the Parse server each keep afterwards. user and player seed the server with an
 * account and its Score row before launch, and the facebook.me property picks which Facebook user
 * the sign-in comes back as. play feeds the frames of GameWindow.open to a list of Step lambdas,
 * one at a time, each polled until it returns true. find, withListener and label locate actors and
 * fail at once when none matches, and idle tells when no loading overlay covers the menu.
 */
package com.ixvolix.escape.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.actors.listeners.FacebookImage;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.android.AndroidLauncher;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.screens.MenuScreen;
import com.parse.ParseObject;
import com.parse.ParseUser;

import util.NetworkUtil;

/** Job 8: Facebook sign-in through Parse from the menu, the stats sync and its conflict dialog, sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class SignInTest {
	/** A Parse user linked to the Facebook id, as a sign-in through Facebook leaves it. */
	static ParseUser user(String fbId, String first, String last, String gender) throws Exception {
		ParseUser user = new ParseUser();
		Map<String, Object> facebook = new LinkedHashMap<>();
		facebook.put("id", fbId);
		Map<String, Object> auth = new LinkedHashMap<>();
		auth.put("facebook", facebook);
		user.put("authData", auth);
		user.put("fbId", fbId);
		user.put("firstName", first);
		user.put("lastName", last);
		user.put("gender", gender);
		user.save();
		return user;
	}

	/** A player who has signed in before: the user, and a Score row. */
	static ParseUser player(String fbId, String first, String last, String gender, long score, long distance, long cubes, long spheres) throws Exception {
		ParseUser user = user(fbId, first, last, gender);
		// The Score row is tied to its user twice, by fbId and by the parent_user pointer; its
		// highScore and cubes are the server side of the conflict dialog.
		ParseObject row = new ParseObject("Score");
		row.put("fbId", fbId);
		row.put("highScore", score);
		row.put("totalDistance", distance);
		row.put("totalMagicalCubes", cubes);
		row.put("totalMagicalSpheres", spheres);
		row.put("objLevel", 1);
		row.put("objClFlags", "tff");
		row.put("forceOnLocal", false);
		row.put("parent_user", user);
		row.save();
		return user;
	}

	/**
	 * Asserts a match so a missing actor fails the test here instead of as a null later; steps
	 * that must wait for an actor call GameWindow.find directly.
	 */
	static Actor find(Group root, Predicate<Actor> test) {
		Actor found = GameWindow.find(root, test);
		assertNotNull(found);
		return found;
	}

	static Actor withListener(Group root, Class<? extends EventListener> type) {
		// Only each actor's first listener is checked, so an actor whose matching listener comes
		// later is not found.
		return find(root, a -> a.getListeners().size > 0 && type.isInstance(a.getListeners().first()));
	}

	static Actor label(Group root, String text) {
		return find(root, a -> a instanceof StyledLabel && text.equals(((StyledLabel) a).getText().toString()));
	}

	/** Runs steps one after another; a step returns true when done, and the next runs 20 frames later. */
	interface Step {
		boolean run(MenuUI ui);
	}

	static void play(AndroidLauncher launcher, Step... steps) {
		// at[0] is the index of the next step and at[1] the frame on which the last step finished;
		// at[1] starts at 0, so the first step runs no earlier than frame 20.
		final int[] at = { 0, 0 };
		GameWindow.open(launcher, (game, frame) -> {
			if (at[0] == steps.length)
				return true;
			if (frame > 3000)
				throw new AssertionError("step " + at[0] + " never finished");
			// Waits out other screens and spaces the steps 20 frames apart: a step that finishes
			// at frame 45 makes the next one first run at frame 65.
			if (!(game.getScreen() instanceof MenuScreen) || frame < at[1] + 20)
				return false;
			MenuUI ui = ((MenuScreen) game.getScreen()).menuStage.menuUi;
			if (steps[at[0]].run(ui)) {
				at[0]++;
				at[1] = frame;
			}
			return false;
		});
	}

	/** No loading overlay over the menu. */
	static boolean idle(MenuUI ui) {
		// Any visible FadeGroup directly under the stage root counts as an overlay; nested ones
		// are not looked at.
		for (Actor child : ui.stage.getRoot().getChildren())
			if (child instanceof FadeGroup && child.isVisible())
				return false;
		return true;
	}

	/** From the main menu: Friends, then Connect on the Facebook panel. */
	static Step[] signIn() {
		return new Step[] { ui -> {
			// Both steps wait until their panel is shown and the menu takes input, so the tap is
			// made only once the menu can act on it.
			if (!ui.mainMenu.isVisible() || !ui.inputActive)
				return false;
			return GameWindow.tapStill(label(ui.mainMenu, "Friends"));
		}, ui -> {
			if (!ui.extraPanel.isVisible() || !ui.inputActive)
				return false;
			return GameWindow.tapStill(withListener(ui.extraPanel, ExtraCloseListener.class));
		} };
	}

	static void network(android.net.NetworkInfo info) {
		org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	static void setLocal(long score, long cubes) {
		NetworkUtil.setHighScore(score);
		NetworkUtil.setTotalCubes(cubes);
		// Spheres and distance are fixed at 7 and 70; the tests vary only the score and the cubes.
		NetworkUtil.setTotalSpheres(7);
		NetworkUtil.setTotalDistance(70);
	}

	@Test
	public void signInSyncBothWaysAndSignOut() throws Exception {
		GameWindow.newPhone();
		// Signs in as 1001, the id of the player seeded below; logOut drops any Parse user left
		// over so the game starts signed out.
		System.setProperty("facebook.me", "1001");
		ParseUser.logOut();
		player("1001", "Alex", "Stone", "male", 900, 400, 50, 5);
		Step[] in = signIn();
		play(GameWindow.launch(new Intent()), ui -> {
			setLocal(300, 80);
			return true;
		}, ui -> {
			// no network: the code's own message, and no sign-in
			network(null);
			return in[0].run(ui);
		}, in[1], ui -> {
			if (!"No internet connection".equals(ShadowToast.getTextOfLatestToast()) || !idle(ui))
				return false;
			// The status panel must not have opened: without a network the sign-in stays on the
			// connect panel.
			assertTrue(ui.extraPanel.isVisible() || !ui.statusPanel.isVisible());
			network(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
					android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
			return GameWindow.tapStill(withListener(ui.extraPanel, ExtraCloseListener.class));
		}, ui -> {
			// a returning player whose server stats differ: the conflict dialog, server's values vs this device's
			if (!ui.syncConflictDialog.isVisible() || ui.syncConflictDialog.hasActions())
				return false;
			label(ui.syncConflictDialog, "Welcome back, Alex!");
			// 900 is the server's high score and 300 this device's, set by setLocal in the first
			// step.
			label(ui.syncConflictDialog, "900");
			label(ui.syncConflictDialog, "300");
			GameWindow.tap(withListener(ui.syncConflictDialog, CloudChoiceListener.class));
			GameWindow.tap(withListener(ui.syncConflictDialog, ToggleMusicListener.class));
			return true;
		}, ui -> {
			// the server's kept: this device takes its values
			if (NetworkUtil.getBestScore() != 900 || !idle(ui))
				return false;
			// Cubes follow the chosen side too: the device's 80 gives way to the server's 50, so
			// the choice replaces the whole set instead of keeping the larger values.
			assertEquals(50, NetworkUtil.getCubeTotal());
			assertTrue(ui.statusPanel.isVisible());
			// the profile page: name and picture
			return GameWindow.tapStill(label(ui.statusPanel, "Settings"));
		}, ui -> {
			// GameWindow.find rather than find, since the picture loads later and this step must
			// wait without failing; a non-null drawable means the image has arrived.
			FacebookImage picture = (FacebookImage) GameWindow.find(ui.statusPanel.friendsPanel.profilePage,
					a -> a instanceof FacebookImage && ((FacebookImage) a).getDrawable() != null);
			if (picture == null)
				return false;
			label(ui.statusPanel.friendsPanel.profilePage, "Alex Stone");
			return GameWindow.tapStill(withListener(ui.statusPanel, LogoutListener.class));
		}, ui -> {
			// signed out: the connect panel again
			if (!ui.extraPanel.isVisible() || !idle(ui))
				return false;
			assertNull(ParseUser.getCurrentUser());
			// New local stats that again differ from the server's 900 and 50, so the next sign-in
			// shows the dialog once more.
			setLocal(1500, 20);
			return GameWindow.tapStill(withListener(ui.extraPanel, ExtraCloseListener.class));
		}, ui -> {
			// same account again, the stats differ again: keep this device's this time
			if (!ui.syncConflictDialog.isVisible() || ui.syncConflictDialog.hasActions())
				return false;
			GameWindow.tap(withListener(ui.syncConflictDialog, LocalChoiceListener.class));
			GameWindow.tap(withListener(ui.syncConflictDialog, ToggleMusicListener.class));
			return true;
		}, ui -> {
			try {
				// Polls the server's row until it holds the device's 1500; its cubes become 20
				// even though 50 was higher. Checked exceptions are rethrown unchecked because
				// Step.run declares none.
				ParseObject server = ChallengeTest.query("Score", "fbId", "1001").getFirst();
				if (server.getLong("highScore") != 1500)
					return false;
				assertEquals(20, server.getLong("totalMagicalCubes"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			assertEquals(1500, NetworkUtil.getBestScore());
			return true;
		});
	}

	@Test
	public void anotherAccountResetsLocalProgress() throws Exception {
		GameWindow.newPhone();
		System.setProperty("facebook.me", "1002");
		ParseUser.logOut();
		player("1002", "Maria", "Lane", "female", 700, 100, 9, 3);
		Step[] in = signIn();
		play(GameWindow.launch(new Intent()), ui -> {
			// this device's progress belongs to the player who signed in here last
			setLocal(300, 80);
			// Marks this device's progress as another player's, so the sign-in as 1002 below must
			// not carry it over.
			NetworkUtil.setActiveUserId("1001");
			return true;
		}, in[0], in[1], ui -> {
			if (!ui.statusPanel.isVisible() || !idle(ui))
				return false;
			assertEquals("Account synced", ShadowToast.getTextOfLatestToast());
			// No conflict dialog is expected here: the device's 300 and 80 are wiped to 0, and at
			// this point the server's 700 and 9 are not in the local totals either.
			assertEquals(0, NetworkUtil.getBestScore());
			assertEquals(0, NetworkUtil.getCubeTotal());
			assertEquals("1002", NetworkUtil.getPlayerName());
			return true;
		});
	}
}
