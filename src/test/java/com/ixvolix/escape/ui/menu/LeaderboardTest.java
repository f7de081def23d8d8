package com.ixvolix.escape.ui.menu;

import static com.ixvolix.escape.ui.menu.SignInTest.label;
import static com.ixvolix.escape.ui.menu.SignInTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.util.ScoreEntry;
import com.parse.ParseUser;

/** Job 9: the leaderboards among friends and global, by the four types, paging, and the name search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LeaderboardTest {
	static String ids(Array<ScoreEntry> entries) {
		StringBuilder ids = new StringBuilder();
		for (ScoreEntry entry : entries)
			ids.append(ids.length() == 0 ? "" : ",").append(entry.id);
		return ids.toString();
	}

	/** The friends' order once the page has loaded them, else null. */
	static String friends(LeaderboardView page) {
		return page.loading || page.entries.size < 3 ? null : ids(page.entries);
	}

	/** Once the shown board has loaded the friends: their order, then a tap on the next board's tab. */
	static SignInTest.Step board(java.util.function.Function<StatsPanel, LeaderboardView> board, String order, String next) {
		return ui -> {
			StatsPanel stats = ui.statusPanel.statsPanel;
			if (!ui.statusPanel.isVisible() || friends(board.apply(stats)) == null)
				return false;
			assertEquals(order, friends(board.apply(stats)));
			return GameWindow.tapStill(label(stats, next));
		};
	}

	@Test
	public void friendsGlobalTypesPagingAndSearch() throws Exception {
		GameWindow.newPhone();
		System.setProperty("facebook.me", "1001");
		ParseUser.logOut();
		// 1001 (me, new on the server) has the friends 1002, 1003 and 1004 (no account); 2000.. are strangers
		player("1002", "Maria", "Lane", "female", 500, 900, 30, 4);
		player("1003", "Tom", "Reed", "male", 800, 300, 10, 9);
		for (int i = 0; i < 33; i++)
			player("" + (2000 + i), "Runner" + i, "Far", "female", 100 + i, i, 1, 1);
		SignInTest.Step[] in = SignInTest.signIn();
		SignInTest.play(GameWindow.launch(new Intent()), in[0], in[1],
				// signed in, the rankings open on the score board among friends: best first, with me
				board(stats -> stats.scorePage, "1003,1002,1001", "Magical cubes"),
				board(stats -> stats.cubesPage, "1002,1003,1001", "Spheres"),
				board(stats -> stats.spheresPage, "1003,1002,1001", "Distance"),
				board(stats -> stats.distancePage, "1002,1003,1001", "Score"), ui -> {
			// under the few friends, "Invite friends" opens the requests dialog to the one who doesn't play
			LeaderboardView page = ui.statusPanel.statsPanel.scorePage;
			if (ui.statusPanel.statsPanel.pager.getCurrentIndex() != 0 || page.loading || !page.endShown)
				return false;
			page.scrollPane.setScrollPercentY(1);
			page.scrollPane.updateVisualScroll();
			return GameWindow.tapStill(label(page.listTable, "Invite friends"));
		}, ui -> "Invitations sent".equals(ShadowToast.getTextOfLatestToast()), ui -> {
			LeaderboardView page = ui.statusPanel.statsPanel.scorePage;
			if (ui.statusPanel.statsPanel.pager.getCurrentIndex() != 0 || page.loading)
				return false;
			return GameWindow.tapStill(label(page, "Global"));
		}, ui -> {
			// global: everyone, loaded as the list scrolls, 30 a page
			LeaderboardView page = ui.statusPanel.statsPanel.scorePage;
			page.scrollPane.setScrollPercentY(1);
			if (page.itemCount < 30 || !page.endShown)
				return false;
			assertTrue(ids(page.entries).startsWith("1003,1002,2032,2031"));
			page.scrollPane.updateVisualScroll();
			return true;
		}, ui -> {
			return GameWindow.tapStill(label(ui.statusPanel.statsPanel.scorePage, "Page 1").getParent().getChildren().peek());
		}, ui -> {
			LeaderboardView page = ui.statusPanel.statsPanel.scorePage;
			if (page.pageIndex != 1 || page.loading || !page.endShown)
				return false;
			// the second page: ranks 31 to 36, the last is me with 0
			assertEquals(36, page.entries.size);
			label(page.listTable, "31");
			label(page.listTable, "Runner3 Far");
			label(page.listTable, "36");
			label(page.listTable, "Page 2");
			return GameWindow.tapStill(label(ui.statusPanel, "Challenge"));
		}, ui -> {
			// the players to challenge, searched by name among everyone
			ChallengePanel players = ui.statusPanel.challengesPanel.challengeFriendsPage;
			if (players.loading)
				return false;
			return GameWindow.tapStill(label(players, "Global"));
		}, ui -> {
			ChallengePanel players = ui.statusPanel.challengesPanel.challengeFriendsPage;
			if (players.loading || players.players.size < 9)
				return false;
			return GameWindow.tapStill(players.searchField);
		}, ui -> GameWindow.type(ui.statusPanel.challengesPanel.challengeFriendsPage.searchField, "aRi",
				!ui.statusPanel.challengesPanel.challengeFriendsPage.loading), ui -> {
			ChallengePanel players = ui.statusPanel.challengesPanel.challengeFriendsPage;
			if (players.loading)
				return false;
			assertEquals("1002", ids(players.players));
			return true;
		}, ui -> GameWindow.type(ui.statusPanel.challengesPanel.challengeFriendsPage.searchField, "aRizz",
				!ui.statusPanel.challengesPanel.challengeFriendsPage.loading), ui -> {
			ChallengePanel players = ui.statusPanel.challengesPanel.challengeFriendsPage;
			if (players.loading)
				return false;
			// nobody matches: the code's own message
			assertEquals(0, players.players.size);
			label(players, "No result found");
			assertNull(GameWindow.find(players, a -> a instanceof StyledLabel && ((StyledLabel) a).getText().toString().startsWith("Maria")));
			return true;
		});
	}
}
