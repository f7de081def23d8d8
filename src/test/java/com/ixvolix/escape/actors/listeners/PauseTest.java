package com.ixvolix.escape.actors.listeners;

import static com.ixvolix.escape.RunTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.RunSession;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.menu2.TutorialState;
import com.ixvolix.escape.screens.MenuScreen;

/**
 * The first run's intro pages and tutorial, then the pause menu: the back key pauses, resume counts
 * down before the run goes on, settings and objectives open from it and close with the back key,
 * restart asks and starts a new run, exit asks and goes back to the menu, which alone follows the sound settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PauseTest {
	static RunHud hud(RunSession run) {
		return run.levelController.hud;
	}

	/** Once the confirm dialog has slid in (its buttons take taps only then), taps "yes". */
	static Step yes() {
		return (game, run) -> hud(run).confirmDialog.getActions().size == 0 && tapText(game, hud(run).confirmDialog, "yes");
	}

	/** 40 frames into the pause menu, taps its button, which asks first. */
	static Step ask(int[] n, java.util.function.Function<RunHud, Actor> button) {
		return (game, run) -> {
			if (++n[0] < 40)
				return false;
			GameWindow.tap(button.apply(hud(run)));
			assertTrue(hud(run).confirmDialog.isVisible());
			return true;
		};
	}

	@Test
	public void pause() throws Exception {
		RunSession[] runs = {null};
		int[] n = {0};
		boolean[] seen = {false, false};
		float[] x = {0};
		play(false, newGame(), (game, run) -> {
			// first run: the intro pages, then the tutorial, whose end starts the countdown
			if (run == null)
				return false;
			RunHud hud = hud(run);
			seen[0] |= hud.pageStack.isVisible();
			seen[1] |= hud.tutorial.isVisible();
			if (seen[0] && seen[1] && !hud.tutorial.isVisible() && hud.threeTwoOne.isVisible())
				return true;
			assertFalse(run.uiState.player.autoRun);
			if (++n[0] % 20 == 3) {
				up(1000, 360);
				up(300, 360);
			}
			if (n[0] % 20 != 0)
				return false;
			if (tapText(game, hud.getStage().getRoot(), "next") || tapText(game, hud.getStage().getRoot(), "right_hand"))
				return false;
			if (hud.tutorial.state.equals(TutorialState.jump))
				down(1000, 360);
			else if (hud.tutorial.state.equals(TutorialState.slomo))
				down(300, 360);
			return false;
		}, countdown(runs), (game, run) -> {
			// the back key pauses: the world stands still under the pause menu
			GameWindow.key(Keys.BACK);
			assertTrue(hud(run).pauseMenu.isVisible());
			assertEquals(GameState.paused, run.uiState.state);
			x[0] = run.uiState.player.body.getPosition().x;
			n[0] = 0;
			return true;
		}, (game, run) -> {
			assertEquals(x[0], run.uiState.player.body.getPosition().x, 0);
			if (++n[0] < 10)
				return false;
			// settings, then back key back to the pause menu; objectives likewise
			GameWindow.tap(hud(run).pauseMenu.settingsButton);
			assertTrue(hud(run).settingsPanel.isVisible());
			GameWindow.key(Keys.BACK);
			assertTrue(hud(run).pauseMenu.isVisible());
			GameWindow.tap(hud(run).pauseMenu.objectivesButton);
			assertTrue(hud(run).resultPanel.isVisible());
			return true;
		}, (game, run) -> {
			if (++n[0] < 40)
				return false;
			GameWindow.key(Keys.BACK);
			return hud(run).pauseMenu.isVisible();
		}, (game, run) -> {
			if (++n[0] < 60)
				return false;
			// resume: a countdown, still paused, then the run goes on
			GameWindow.tap(hud(run).pauseMenu.resumeButton);
			assertTrue(hud(run).threeTwoOne.isVisible());
			return true;
		}, (game, run) -> {
			if (run.uiState.state.equals(GameState.paused))
				return false;
			assertEquals(GameState.running_normally, run.uiState.state);
			// restart from the pause menu: asked first, then a new run with its countdown
			GameWindow.key(Keys.BACK);
			n[0] = 0;
			return true;
		}, ask(n, hud -> hud.pauseMenu.restartButton), yes(), countdown(runs), (game, run) -> {
			GameWindow.key(Keys.BACK);
			n[0] = 0;
			return true;
		}, ask(n, hud -> hud.pauseMenu.exitButton), yes(), (game, run) -> {
			if (!(game.getScreen() instanceof MenuScreen))
				return false;
			// the first menu and both runs are gone: only the shown menu still follows the sound settings
			assertEquals(1, ((Array<?>) ReflectionHelpers.getField(game.settings, "listeners")).size);
			return true;
		});
	}
}
