package com.ixvolix.escape.achievement;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.PlayGamesTest;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.entity.hazard.MagicalItem;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.entity.hazard.ScoreTracker;
import com.ixvolix.escape.entity.hazard.SkyLevel;
import com.ixvolix.escape.screens.GameScreen;
import com.ixvolix.escape.screens.MenuScreen;

import util.NetworkUtil;

/** Job 6: objectives checked after each run, a group of three advancing, the banner and both panels. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ObjectivesTest {
	/** The texts of the visible labels under root. */
	public static List<String> texts(Group root) {
		List<String> out = new ArrayList<>();
		GameWindow.find(root, a -> {
			if (a instanceof StyledLabel)
				out.add(((StyledLabel) a).getText().toString());
			return false;
		});
		return out;
	}

	public static StyledLabel label(Group root, String text) {
		return (StyledLabel) GameWindow.find(root, a -> a instanceof StyledLabel && ((StyledLabel) a).getText().toString().equals(text));
	}

	public static boolean tapButton(Group root, String text) {
		return GameWindow.tapStill(PlayGamesTest.button(root, text));
	}

	public static Group menu(EscapeGame game) {
		return game.getScreen() instanceof MenuScreen ? ((MenuScreen) game.getScreen()).menuStage.menuUi.getStage().getRoot() : null;
	}

	/** Once the main menu shows: its top-left button, the options. */
	public static boolean openOptions(EscapeGame game) {
		if (menu(game) == null || !texts(menu(game)).contains(game.strings.get("new_game")))
			return false;
		GameWindow.tap(60, 50);
		return true;
	}

	public static boolean newGame(EscapeGame game) {
		return menu(game) != null && tapButton(menu(game), game.strings.get("new_game"));
	}

	/** The run's results are shown. */
	public static boolean over(EscapeGame game) {
		return level(game).game.levelController.hud.gameOverPanel.isVisible();
	}

	public static SkyLevel level(EscapeGame game) {
		return game.getScreen() instanceof GameScreen ? ((GameScreen) game.getScreen()).game2.uiState : null;
	}

	public static Group hud(EscapeGame game) {
		return ((GameScreen) game.getScreen()).game2.levelController.hud.getStage().getRoot();
	}

	/**
	 * Once the run is on: collects the cubes and spheres as the contact handler does, touches the
	 * ground sensor touches times, then drops the runner below the roofs, which ends the run.
	 */
	public static boolean playRun(EscapeGame game, int cubes, int spheres, int touches) {
		SkyLevel level = level(game);
		if (level == null || !level.state.equals(GameState.running_normally))
			return false;
		for (int i = 0; i < cubes + spheres; i++)
			level.handleCubeSphere(new MagicalItem(new Vector2(-50, -50), i < cubes ? MagicalKind.magical_cube
					: MagicalKind.magical_sphere, level.world, level.game.tweens), true);
		for (int i = 0; i < touches; i++)
			level.handleGroundContact(true);
		level.player.body.setTransform(level.player.body.getPosition().x, -1f, 0f);
		return true;
	}

	@Test
	public void groupsAdvanceAndShow() throws Exception {
		GameWindow.newPhone();
		final String[] expect = new String[3];
		final long[] best = { 0 };
		int[] done = { 0 };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
				ObjectivesTest::newGame,
				// a run with 3 spheres meets the second objective of group 0 only
				game -> playRun(game, 0, 3, 0),
				game -> {
					if (!over(game))
						return false;
					AchievementText text = game.progress.getText();
					expect[0] = text.describe(Achievement.make_250_score);
					expect[1] = text.describe(Achievement.collect_3_spheres);
					expect[2] = text.describe(Achievement.escape_1_bear_trap);
					assertEquals("Collect 3 spheres in one run", expect[1]);
					assertEquals(0, NetworkUtil.loadGroupIndex());
					assertArrayEquals(new boolean[] { false, true, false }, game.progress.getUnlocked());
					best[0] = level(game).tracker.getScore();
					assertTrue(best[0] >= 15 && best[0] < 250);
					assertEquals(best[0], NetworkUtil.getBestScore());
					List<String> shown = texts(hud(game));
					assertTrue(shown.toString(), shown.contains(game.strings.get("score") + "  " + best[0] + "  " + game.strings.get("new_best_score"))
							&& shown.contains(game.strings.get("obj_acomp")) && shown.contains(expect[1]));
					return tapButton(hud(game), game.strings.get("view_current_obj"));
				},
				// the objectives panel of the run: group 0, the second struck in green
				game -> {
					List<String> shown = texts(hud(game));
					assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(expect[0], expect[1], expect[2])));
					assertEquals(new Color(0x78e36dff), label(hud(game), expect[1]).getStyle().color);
					assertEquals(Color.WHITE, label(hud(game), expect[0]).getStyle().color);
					return true;
				}));
		assertEquals(4, done[0]);

		// The program started again: the flags and the best score were kept; a run completes the group.
		done[0] = 0;
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
				game -> {
					if (menu(game) == null)
						return false;
					assertTrue(game.progress.isUnlocked(1) && !game.progress.isUnlocked(0));
					assertEquals(best[0], game.progress.getScore());
					return tapButton(menu(game), game.strings.get("new_game"));
				},
				// 4 cubes (280 points) and a bear trap: the other two; the group of three advances
				game -> playRun(game, 4, 0, 1),
				game -> {
					if (!over(game))
						return false;
					assertEquals(1, NetworkUtil.loadGroupIndex());
					assertEquals(level(game).tracker.getScore(), NetworkUtil.getBestScore());
					assertTrue(texts(hud(game)).toString(), texts(hud(game)).contains(game.strings.get("new_obj_avail")));
					return tapButton(hud(game), game.strings.get("new_obj_avail"));
				},
				game -> {
					List<String> shown = texts(hud(game));
					expect[0] = game.progress.getText().describe(Achievement.make_600_score);
					assertTrue(shown.toString(), shown.contains(expect[0]) && shown.contains("Collect a cube")
							&& !shown.contains(expect[1]));
					return true;
				}));
		assertEquals(4, done[0]);

		// Started once more: the menu's objectives panel shows the new group
		done[0] = 0;
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
				ObjectivesTest::openOptions,
				game -> tapButton(menu(game), game.strings.get("objectives")),
				game -> {
					if (!texts(menu(game)).contains(expect[0]))
						return false;
					assertEquals(Color.WHITE, label(menu(game), expect[0]).getStyle().color);
					rules(game);
					return true;
				}));
		assertEquals(3, done[0]);
	}

	/** The checker's rules, as the end of a run calls it, on groups set through the facade. */
	static void rules(EscapeGame game) {
		AchievementChecker checker = new AchievementChecker();
		AchievementManager manager = game.progress;
		// group 3: beat the best without slow motion, red cube twice, a time warp
		NetworkUtil.saveGroupIndex(3);
		NetworkUtil.saveUnlocked(new boolean[3]);
		ScoreTracker tracker = new ScoreTracker(manager, null);
		long best = NetworkUtil.getBestScore();
		while (tracker.getScore() + 80 <= best)
			tracker.onBigChainAttached(); // as high as the best but not above
		AchievementSnapshot snapshot = checker.updateAchievements(tracker, manager);
		assertEquals(0, snapshot.achievements.size);
		assertFalse(snapshot.shown);
		tracker.onBigChainAttached(); // above the best
		tracker.onTick();
		snapshot = checker.updateAchievements(tracker, manager);
		assertEquals(2, snapshot.achievements.size);
		assertTrue(snapshot.shown);
		assertFalse(snapshot.dirty);
		assertEquals(tracker.getScore(), NetworkUtil.getBestScore());
		assertEquals(3, NetworkUtil.loadGroupIndex());
		// the last group: completing it keeps it, all done
		NetworkUtil.saveGroupIndex(11);
		NetworkUtil.saveUnlocked(new boolean[] { true, true, false });
		tracker.onBigChainAttached();
		snapshot = checker.updateAchievements(tracker, manager);
		assertTrue(snapshot.dirty);
		assertEquals(11, NetworkUtil.loadGroupIndex());
		assertTrue(manager.isComplete());
	}
}
