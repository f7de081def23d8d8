package com.ixvolix.escape;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.entity.StaminaState;
import com.ixvolix.escape.entity.hazard.BearTrap;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.entity.hazard.SkyLevel;
import com.ixvolix.escape.screens.GameScreen;
import com.ixvolix.escape.screens.MenuScreen;

/**
 * Runs from the main menu's new game, played by holding and tapping the two sides of the screen:
 * slow motion until stamina is out, a jump cut short, death by a fall, the results and stored totals,
 * retry in the left-handed layout, death on a bear trap, back to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class RunTest {
	/** One step of a script: called each frame until it returns true. */
	public interface Step {
		boolean frame(EscapeGame game, RunSession run);
	}

	/** Opens the game on fresh preferences, the intro pages seen or not, and runs the steps in turn. */
	public static void play(boolean seen, Step... steps) throws Exception {
		GameWindow.newPhone();
		int[] at = {0};
		GameWindow.open(GameWindow.launch(new Intent()), (game, frame) -> {
			if (frame == 1 && seen)
				util.NetworkUtil.getPreferences().putBoolean("k.hsi4", true).flush();
			if (steps[at[0]].frame(game, game.getScreen() instanceof GameScreen ? ((GameScreen) game.getScreen()).game2 : null))
				at[0]++;
			assertTrue("stuck at step " + at[0], frame < 6000);
			return at[0] == steps.length;
		});
		assertEquals(steps.length, at[0]);
	}

	public static void down(int x, int y) {
		Gdx.input.getInputProcessor().touchDown(x, y, 0, Input.Buttons.LEFT);
	}

	public static void up(int x, int y) {
		Gdx.input.getInputProcessor().touchUp(x, y, 0, Input.Buttons.LEFT);
	}

	/** Taps the label with the text of the string key under root. */
	public static boolean tapText(EscapeGame game, Group root, String key) {
		String text = game.strings.get(key);
		return GameWindow.tapStill(GameWindow.find(root, a -> a instanceof StyledLabel && text.equalsIgnoreCase(((StyledLabel) a).getText().toString())));
	}

	/** The menu's new game, once the menu has shown for a moment. */
	public static Step newGame() {
		int[] shown = {0};
		return (game, run) -> game.getScreen() instanceof MenuScreen && ((MenuScreen) game.getScreen()).menuStage != null
				&& ++shown[0] > 30 && tapText(game, ((MenuScreen) game.getScreen()).menuStage.menuUi.getStage().getRoot(), "new_game");
	}

	/** Waits for a new run's countdown to end: true once the runner auto-runs. */
	public static Step countdown(RunSession[] runs) {
		return (game, run) -> {
			if (run == null || run == runs[0])
				return false;
			if (!run.uiState.player.autoRun) {
				// while the 3-2-1 shows the runner stands and taps don't jump
				assertTrue(run.levelController.hud.threeTwoOne.isVisible());
				assertEquals(0, run.uiState.player.body.getLinearVelocity().x, 0);
				return false;
			}
			runs[0] = run;
			return true;
		};
	}

	/** Waits until the run is over, then checks that its totals were added to the stored ones. */
	static Step over(float[] totals) {
		return (game, run) -> {
			if (!run.uiState.state.equals(GameState.over))
				return false;
			Preferences prefs = util.NetworkUtil.getPreferences();
			totals[0] += run.uiState.tracker.getDistance();
			totals[1] += run.uiState.tracker.getScore();
			assertTrue(run.uiState.tracker.getDistance() > 5 && run.uiState.tracker.getScore() > 0);
			assertEquals(totals[0], prefs.getFloat("k.tdt25", 0), 0.01f);
			assertEquals((long) totals[1], prefs.getLong("k.tsc22", 0));
			totals[2] += run.uiState.tracker.getCubeCount();
			assertEquals((long) totals[2], prefs.getLong("k.tcc23", 0));
			assertTrue(run.levelController.hud.gameOverPanel.isVisible());
			assertFalse(run.levelController.hud.hudPanel.isTouchable());
			// the world no longer steps
			Vector2 at = run.uiState.player.body.getPosition().cpy();
			run.uiState.update(0.1f);
			assertEquals(at, run.uiState.player.body.getPosition());
			return true;
		};
	}

	@Test
	public void run() throws Exception {
		RunSession[] runs = {null};
		float[] roof = {0, 0}, totals = {0, 0, 0};
		int[] n = {0};
		play(true, newGame(), countdown(runs), (game, run) -> {
			roof[0] = run.uiState.player.body.getPosition().y;
			// hold the left side (right-handed): slow motion
			down(300, 360);
			return true;
		}, (game, run) -> {
			// ... until the stamina is spent, then time runs at full speed though the side is still held
			if (run.uiState.energy.value > 0) {
				assertEquals(0.5f, run.volumeScale, 0);
				assertEquals(StaminaState.exhausting, run.uiState.energy.state);
				return false;
			}
			assertEquals(StaminaState.recharging, run.uiState.energy.state);
			assertEquals(1f, run.volumeScale, 0);
			up(300, 360);
			// a tap on the right side jumps
			down(1000, 360);
			return true;
		}, (game, run) -> {
			if (run.uiState.player.state.state != 2)
				return false;
			assertTrue(run.uiState.player.body.getLinearVelocity().y > 15);
			up(1000, 360);
			return true;
		}, (game, run) -> {
			// released early: the rise is cut to 5.71, so the runner leaves the roof by less than a
			// metre where a held jump (20) climbs 8
			assertTrue(run.uiState.player.body.getLinearVelocity().y <= 5.7143f);
			roof[1] = Math.max(roof[1], run.uiState.player.body.getPosition().y);
			if (run.uiState.player.state.state != 3)
				return false;
			assertTrue(roof[1] > roof[0] + 0.5f && roof[1] < roof[0] + 2);
			return true;
		}, over(totals), (game, run) -> {
			// retry in the left-handed layout
			game.analytics.setWidescreen(true);
			// once the panel has slid in
			return run.levelController.hud.gameOverPanel.getActions().size == 0 && tapText(game, run.levelController.hud.gameOverPanel, "restart");
		}, countdown(runs), (game, run) -> {
			// the right side now slows time, the left side jumps
			if (n[0]++ == 0)
				down(1000, 360);
			else if (n[0] == 3) {
				assertEquals(0.5f, run.volumeScale, 0);
				up(1000, 360);
				assertEquals(1f, run.volumeScale, 0);
				down(300, 360);
				return true;
			}
			return false;
		}, (game, run) -> {
			if (run.uiState.player.state.state != 2)
				return false;
			up(300, 360);
			return true;
		}, (game, run) -> {
			if (run.uiState.player.state.state != 1)
				return false;
			// a jump pressed on the left, the finger slid over to the right side and lifted there
			down(300, 360);
			return true;
		}, (game, run) -> {
			if (run.uiState.player.state.state != 2)
				return false;
			up(1000, 360);
			assertEquals(15, run.uiState.player.jumpButton);
			return true;
		}, (game, run) -> {
			if (run.uiState.player.state.state != 1)
				return false;
			// a bear trap on the roof ahead
			SkyLevel level = run.uiState;
			level.cubes.add(new BearTrap(level.player.body.getPosition().cpy().add(8, 0), level.world));
			return true;
		}, (game, run) -> {
			if (run.uiState.player.state.state != 7)
				return false;
			assertNotEquals(GameState.over, run.uiState.state);
			return true;
		}, over(totals), (game, run) -> run.levelController.hud.gameOverPanel.getActions().size == 0
				&& tapText(game, run.levelController.hud.gameOverPanel, "exit"),
				(game, run) -> game.getScreen() instanceof MenuScreen);
	}
}
