/*
 * Maria and ten blocked players are set up in the backend, then Alex's menu is walked through: a
 * raised high score and a challenge from Maria, blocking her from the incoming row, the refused
 * challenge to her, the blocked list paged and searched, and the unblock. player, block,
 * challenge, query, on, tap and label come from ChallengeTest. Each on step is retried until it
 * returns true, so a tap whose target is not shown yet simply waits.
 */
package com.ixvolix.escape.ui.menu;

import static com.ixvolix.escape.ui.menu.ChallengeTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * Job 12: block a player from a challenge row (her challenges leave the pending list, and the block
 * check stops my challenge to her), the block list paged and searched, unblock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class BlockListTest {
	@Test
	public void blockListFromTheStart() throws Exception {
		GameWindow.newPhone();
		ParseUser maria = player("1002", "Maria", "Lane", "female", 500);
		// Ten players blocked by Alex, with ids 4000 to 4009 and names B0 Blocked to B9 Blocked;
		// with Maria added later the list holds 11.
		for (int i = 0; i < 10; i++)
			block("1001", "" + (4000 + i), "B" + i, "Blocked");
		int[] done = { 0 };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done, signIn(), connect(),
				on(ui -> {
					// Waits for the status panel that follows sign-in and connect.
					if (!ui.statusPanel.isVisible())
						return false;
					ParseObject score = query("Score", "fbId", "1001").getFirst();
					// Alex's stored high score is raised to 1500 and saved before Maria's
					// challenge is made.
					score.put("highScore", 1500L);
					score.save();
					challenge(maria, ParseUser.getCurrentUser(), 0, 300, 2);
					return true;
				}),
				on(ui -> tap(label(ui.statusPanel, "Challenge"))),
				on(ui -> tap(label(ui.statusPanel, "Incoming challenges"))),
				// the row's "..." opens the popup with "Block Maria"
				on(ui -> tap(GameWindow.find(ui.statusPanel.challengesPanel.incomingChallengesPage,
						a -> a.getListeners().size > 0 && a.getListeners().first() instanceof BlockClickListener))),
				on(ui -> tap(label(ui.getStage().getRoot(), "Block Maria"))),
				on(ui -> {
					// Both must hold: the Block row for Maria exists, and the incoming list shows
					// its empty text now that her challenge has left it.
					if (query("Block", "blockeeId", "1002").find().isEmpty()
							|| label(ui.statusPanel, "No incoming challenges from friends") == null)
						return false;
					ParseObject block = query("Block", "blockeeId", "1002").getFirst();
					// The row must name Alex as the blocker and carry Maria's first and last name.
					assertEquals("1001", block.getString("blockerId"));
					assertEquals("Maria Lane", block.getString("blockeeFirstName") + " " + block.getString("blockeeLastName"));
					return tap(label(ui.statusPanel, "Challenge friends"));
				}),
				// the block check the other way: I blocked her
				on(ui -> tap(label(ui.statusPanel.challengesPanel.challengeFriendsPage, "Maria Lane"))),
				on(ui -> "Maria Lane".equals(ui.challengeScreen.player2Label.getText().toString())
						&& tap(ui.challengeScreen.startButton)),
				on(ui -> "You cannot challenge Maria as you have blocked her".equals(ShadowToast.getTextOfLatestToast())
						&& tap(ui.challengeScreen.exitButton)),
				on(ui -> tap(label(ui.statusPanel, "Settings"))),
				on(ui -> tap(label(ui.statusPanel, "Blocked players"))),
				// 11 blocked players: the loader's page of 9, then the rest
				on(ui -> ui.statusPanel.friendsPanel.blockedPage.avatars.size == 11
						&& tap(ui.statusPanel.friendsPanel.blockedPage.searchField)),
				on(ui -> GameWindow.type(ui.statusPanel.friendsPanel.blockedPage.searchField, "lan",
						!ui.statusPanel.friendsPanel.blockedPage.loading)),
				on(ui -> {
					BlockListPanel page = ui.statusPanel.friendsPanel.blockedPage;
					// After typing "lan" only Maria Lane should be left of the 11, since none of
					// B0 Blocked to B9 Blocked contains "lan".
					return page.avatars.size == 1 && label(page, "Maria Lane") != null && tap(label(page, "Unblock"));
				}),
				on(ui -> "Maria is unblocked".equals(ShadowToast.getTextOfLatestToast())
						&& query("Block", "blockeeId", "1002").find().isEmpty())));
		// 17 is the two sign-in steps plus the fifteen on steps.
		assertEquals("steps done", 17, done[0]);
	}
}
