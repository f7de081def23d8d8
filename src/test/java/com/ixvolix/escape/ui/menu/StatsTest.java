/*
 * Plays two runs in two separate launches, then opens the stats panel in a third, checking that
 * the cube, sphere, distance and best-score totals kept through NetworkUtil outlast each launch.
 * run carries the first run's distance and score into the later launches as the expected values.
 */
package com.ixvolix.escape.ui.menu;

import static com.ixvolix.escape.achievement.ObjectivesTest.*;
import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.ixvolix.escape.achievement.ObjectivesTest;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.entity.hazard.ScoreTracker;

import util.NetworkUtil;

/** Job 7: each run adds to the stats, which survive a restart and show in the stats panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class StatsTest {
	@Test
	public void runsAddToStats() throws Exception {
		GameWindow.newPhone();
		final float[] run = new float[2]; // distance, score of the first run
		int[] done = { 0 };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
				ObjectivesTest::newGame,
				game -> playRun(game, 2, 3, 0),
				game -> {
					if (!over(game))
						return false;
					ScoreTracker tracker = level(game).tracker;
					run[0] = tracker.getDistance();
					run[1] = tracker.getScore();
					assertTrue(texts(hud(game)).containsAll(java.util.Arrays.asList("2", "3")));
					return true;
				}));
		// Three steps are listed per launch, and done is reset to 0 before each launch, so this
		// checks that the last step finished.
		assertEquals(3, done[0]);

		// The program started again: a second run adds to the kept totals
		done[0] = 0;
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
				ObjectivesTest::newGame,
				game -> playRun(game, 1, 4, 0),
				game -> {
					if (!over(game))
						return false;
					ScoreTracker tracker = level(game).tracker;
					// The second and third arguments of the two playRun calls add up to these
					// totals: 2 + 1 = 3 and 3 + 4 = 7.
					assertEquals(3, NetworkUtil.getCubeTotal());
					assertEquals(7, NetworkUtil.getSphereTotal());
					run[0] += tracker.getDistance();
					// Distance adds up across runs, but the best score keeps the larger one, so a
					// lower second score leaves the first as the expected value.
					run[1] = Math.max(run[1], tracker.getScore());
					assertEquals(run[0], NetworkUtil.getTotalDistance(), 0.01f);
					assertEquals((long) run[1], NetworkUtil.getBestScore());
					return true;
				}));
		assertEquals(3, done[0]);

		// Started once more: the stats panel shows them
		done[0] = 0;
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
				ObjectivesTest::openOptions,
				game -> tapButton(menu(game), game.strings.get("stats")),
				game -> {
					List<String> shown = texts(menu(game));
					// Each stat is expected as its label, " : " and its value, with the distance
					// passed through ScoreFormatter.formatDistance; the whole list is the failure
					// message.
					assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
							game.strings.get("best_score") + " : " + (long) run[1],
							game.strings.get("tcc") + " : 3", game.strings.get("tsc") + " : 7",
							game.strings.get("tdt") + " : " + ScoreFormatter.formatDistance(run[0]))));
					return true;
				}));
		assertEquals(3, done[0]);
	}
}
