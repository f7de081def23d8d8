package com.ixvolix.escape.ui.menu;

import static org.junit.Assert.*;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.screens.MenuScreen;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

/**
 * Job 10, challenges, from the start as the user signed in with Facebook (1001, stubs/facebook/users.json):
 * challenge a friend (the row and the push for the friend's installation), the block check (a player
 * who blocked you), the pending list without blocked players, delete, and the won history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ChallengeTest {
	interface Step {
		boolean test(MenuUI ui) throws Exception;
	}

	/** A step on the menu's UI, taken once it returns true. */
	static Predicate<EscapeGame> on(Step step) {
		return game -> {
			try {
				return game.getScreen() instanceof MenuScreen && step.test(((MenuScreen) game.getScreen()).menuStage.menuUi);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
	}

	static Actor label(Group root, String text) {
		return GameWindow.find(root, a -> a instanceof StyledLabel && text.equalsIgnoreCase(((StyledLabel) a).getText().toString()));
	}

	static boolean tap(Actor actor) {
		return GameWindow.tapStill(actor);
	}

	/** Main menu "Friends", then the Facebook connect button: signs in as the Facebook stand-in's user. */
	static Predicate<EscapeGame> signIn() {
		return on(ui -> tap(label(ui.getStage().getRoot(), "Friends")));
	}

	static Predicate<EscapeGame> connect() {
		return on(ui -> tap(GameWindow.find(ui.extraPanel, a -> a instanceof ImageButton)));
	}

	/** A player on the server: user, score row and installation. */
	static ParseUser player(String fbId, String first, String last, String gender, long score) throws Exception {
		ParseUser user = SignInTest.player(fbId, first, last, gender, score, 0, 0, 0);
		ParseObject installation = new ParseObject("_Installation");
		installation.put("fbId", fbId);
		installation.save();
		return user;
	}

	/** status: Outcome ordinal (0 won, 1 lost, 2 unplayed); type: ScoreType ordinal. */
	static ParseObject challenge(ParseUser from, ParseUser to, int type, long value, int status) throws Exception {
		ParseObject c = new ParseObject("Challenge");
		c.put("challengerFbId", from.getString("fbId"));
		c.put("challengeeFbId", to.getString("fbId"));
		c.put("challenger", from);
		c.put("challengee", to);
		c.put("type", type);
		c.put("value", value);
		c.put("status", status);
		c.put("chances", 3);
		for (String side : new String[] { "challenger", "challengee" }) {
			ParseUser u = side.equals("challenger") ? from : to;
			c.put(side + "FirstName", u.getString("firstName"));
			c.put(side + "LastName", u.getString("lastName"));
		}
		c.save();
		return c;
	}

	static void block(String blocker, String blockee, String first, String last) throws Exception {
		ParseObject b = new ParseObject("Block");
		b.put("blockerId", blocker);
		b.put("blockeeId", blockee);
		b.put("blockeeFirstName", first);
		b.put("blockeeLastName", last);
		b.save();
	}

	static ParseQuery<ParseObject> query(String cls, String key, Object value) {
		return ParseQuery.getQuery(cls).whereEqualTo(key, value);
	}

	@Test
	public void challengesFromTheStart() throws Exception {
		GameWindow.newPhone();
		ParseUser maria = player("1002", "Maria", "Lane", "female", 500);
		ParseUser tom = player("1003", "Tom", "Reed", "male", 800);
		block("1003", "1001", "Alex", "Stone");
		String mariaInstallation = query("_Installation", "fbId", "1002").getFirst().getObjectId();
		ParseObject[] pending = new ParseObject[1];
		int[] done = { 0 };
		boolean[] listed = { false };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done, signIn(), connect(),
				on(ui -> ui.statusPanel.isVisible() && tap(label(ui.statusPanel, "Challenge"))),
				// no score yet: the challenge screen names the least score the code asks for
				on(ui -> tap(label(ui.statusPanel.challengesPanel.challengeFriendsPage, "Maria Lane"))),
				on(ui -> label(ui.challengeScreen, "You need a score of at least 200 to send this challenge") != null
						&& tap(ui.challengeScreen.exitButton)),
				on(ui -> {
					if (ui.challengeScreen.isVisible())
						return false;
					ParseUser me = ParseUser.getCurrentUser();
					ParseObject score = query("Score", "fbId", "1001").getFirst();
					score.put("highScore", 1500L);
					score.save();
					pending[0] = challenge(maria, me, 0, 300, 2);
					challenge(tom, me, 0, 400, 2);
					challenge(me, maria, 1, 900, 1);
					// Nina deleted her account: her challenge comes back without its challenger
					ParseUser nina = SignInTest.user("1004", "Nina", "Park", "female");
					challenge(nina, me, 0, 250, 2);
					nina.delete();
					return true;
				}),
				// challenge Maria: the friend's row opens the challenge screen with both players
				on(ui -> tap(label(ui.statusPanel.challengesPanel.challengeFriendsPage, "Maria Lane"))),
				on(ui -> "Maria Lane".equals(ui.challengeScreen.player2Label.getText().toString())
						&& tap(ui.challengeScreen.startButton)),
				on(ui -> {
					if (query("_Push", "installation", mariaInstallation).find().isEmpty())
						return false;
					ParseObject sent = query("Challenge", "challengerFbId", "1001").whereEqualTo("status", 2).getFirst();
					assertEquals("1002", sent.getString("challengeeFbId"));
					assertEquals(1500L, sent.getLong("value"));
					assertEquals("Maria", sent.getString("challengeeFirstName"));
					String push = query("_Push", "installation", mariaInstallation).getFirst().getString("data");
					assertTrue(push, push.contains("Alex challenges you to beat his score of 1,500"));
					assertEquals(1, query("ChallengeCount", "fbId", "1002").getFirst().getInt("count"));
					// sent: the challenge screen has closed by itself
					return !ui.challengeScreen.isVisible();
				}),
				// Tom blocked me: the code's own message, and nothing is saved
				on(ui -> tap(label(ui.statusPanel.challengesPanel.challengeFriendsPage, "Tom Reed"))),
				on(ui -> "Tom Reed".equals(ui.challengeScreen.player2Label.getText().toString())
						&& tap(ui.challengeScreen.startButton)),
				on(ui -> {
					if (!"You cannot challenge Tom as he has blocked you".equals(ShadowToast.getTextOfLatestToast()))
						return false;
					assertTrue(query("Challenge", "challengeeFbId", "1003").find().isEmpty());
					return tap(ui.challengeScreen.exitButton);
				}),
				// pending: Maria's challenge, not the one of Tom who blocked me; delete it
				on(ui -> tap(label(ui.statusPanel, "Incoming challenges"))),
				on(ui -> {
					Group page = ui.statusPanel.challengesPanel.incomingChallengesPage;
					if (label(page, "Beat 300 points") == null)
						return false;
					assertNull(label(page, "Tom challenged you to beat his run"));
					assertNull(label(page, "Beat 250 points"));
					listed[0] = true;
					return tap(label(page, "Delete"));
				}),
				on(ui -> tap(label(ui.secondaryDialog, "Yes"))),
				on(ui -> query("Challenge", "objectId", pending[0].getObjectId()).find().isEmpty()
						&& tap(label(ui.statusPanel, "Completed challenges"))),
				// history: the challenge I sent Maria, which she lost, told from my side
				on(ui -> label(ui.statusPanel.challengesPanel.completedChallengesPage,
						"Maria could not beat the challenge you sent her") != null)));
		assertTrue("incoming challenges listed beside one from a deleted account", listed[0]);
		assertEquals("steps done", 17, done[0]);
	}
}
