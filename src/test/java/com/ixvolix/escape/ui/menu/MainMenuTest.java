package com.ixvolix.escape.ui.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.android.AndroidLauncher;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.PlayGamesTest;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.screens.MenuScreen;

/** Job 2: each main-menu panel opens from its button and closes with the back key; the exit confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainMenuTest {
	static MenuUI ui(EscapeGame game) {
		return game.getScreen() instanceof MenuScreen ? ((MenuScreen) game.getScreen()).menuStage.menuUi : null;
	}

	/** Settled: the panel is shown, has moved in, and the menu takes input again. */
	static boolean open(MenuUI ui, Actor panel) {
		return panel.isVisible() && panel.isTouchable() && !panel.hasActions() && ui.inputActive;
	}

	/** The text button under root that shows the string of key. */
	static Actor button(MenuUI ui, Group root, String key) {
		return PlayGamesTest.button(root, ui.getBundle().get(key));
	}

	static Actor listening(Group root, String type) {
		return GameWindow.find(root, a -> {
			for (EventListener l : a.getListeners())
				if (l.getClass().getSimpleName().equals(type))
					return true;
			return false;
		});
	}

	static boolean back() {
		GameWindow.key(Input.Keys.BACK);
		return true;
	}

	@Test
	public void panelsOpenAndCloseAndBackAsksToExit() throws Exception {
		GameWindow.newPhone();
		final AndroidLauncher launcher = GameWindow.launch(new Intent());
		final boolean[] leftHanded = new boolean[2];
		final int[] done = { 0 }, yes = { 0 }, frames = { 0 };
		final boolean[] aboutShown = { false };
		GameWindow.open(launcher, GameWindow.steps(done,
				// Gameplay opens the help pages; back closes them
				g -> ui(g) != null && open(ui(g), ui(g).mainMenu) && tap(button(ui(g), ui(g).mainMenu, "gameplay")),
				g -> open(ui(g), ui(g).helpPanel) && back(),
				// Credits opens the about panel; its Play link opens the store page; back closes it
				g -> open(ui(g), ui(g).mainMenu) && !ui(g).helpPanel.isVisible() && tap(button(ui(g), ui(g).mainMenu, "credits")),
				g -> open(ui(g), ui(g).popupPanel) && tap(listening(ui(g).popupPanel, "ProfileDetailListener")) && back(),
				// Credits, its Back button, Credits again while the about panel still fades out: a second on, it is up
				g -> open(ui(g), ui(g).mainMenu) && !ui(g).popupPanel.isVisible() && tap(button(ui(g), ui(g).mainMenu, "credits")),
				g -> (frames[0] > 0 || open(ui(g), ui(g).popupPanel) && tap(ui(g).popupPanel.backButton))
						&& ++frames[0] == 10 && tap(button(ui(g), ui(g).mainMenu, "credits")),
				g -> ++frames[0] > 40 && (aboutShown[0] = ui(g).popupPanel.isVisible()) && open(ui(g), ui(g).popupPanel) && back(),
				// the back icon opens the menu of settings, objectives and stats
				g -> open(ui(g), ui(g).mainMenu) && !ui(g).popupPanel.isVisible() && tap(listening(ui(g).mainMenu, "SwitchListener")),
				g -> open(ui(g), ui(g).mainMenuGroup) && tap(button(ui(g), ui(g).mainMenuGroup, "settings")),
				g -> open(ui(g), ui(g).settingsPanel) && tap(listening(ui(g).settingsPanel, "OptionOneListener")),
				g -> open(ui(g), ui(g).soundSettingsPanel) && back(),
				g -> open(ui(g), ui(g).settingsPanel) && !ui(g).soundSettingsPanel.isVisible() && tap(listening(ui(g).settingsPanel, "OptionTwoListener")),
				// the controls panel swaps the jump and slow-motion sides
				g -> {
					if (!open(ui(g), ui(g).controlsPanel))
						return false;
					leftHanded[0] = g.analytics.isWidescreen();
					tap(listening(ui(g).controlsPanel, "ControlClickListener"));
					leftHanded[1] = g.analytics.isWidescreen();
					return back();
				},
				g -> open(ui(g), ui(g).settingsPanel) && !ui(g).controlsPanel.isVisible() && back(),
				g -> open(ui(g), ui(g).mainMenuGroup) && tap(button(ui(g), ui(g).mainMenuGroup, "objectives")),
				g -> open(ui(g), ui(g).resultPanel) && back(),
				g -> open(ui(g), ui(g).mainMenuGroup) && tap(button(ui(g), ui(g).mainMenuGroup, "stats")),
				g -> open(ui(g), ui(g).scorePanel) && back(),
				g -> open(ui(g), ui(g).mainMenuGroup) && back(),
				// back on the main menu asks to exit: no returns to the menu, yes closes the game
				g -> open(ui(g), ui(g).mainMenu) && !ui(g).mainMenuGroup.isVisible() && back(),
				g -> open(ui(g), ui(g).confirmDialog) && !ui(g).mainMenu.isVisible() && tap(ui(g).confirmDialog.negativeButton),
				g -> open(ui(g), ui(g).mainMenu) && !ui(g).confirmDialog.isVisible() && back(),
				g -> {
					// frames seen after yes: the game closes its window at once
					if (yes[0] == 0 && !(open(ui(g), ui(g).confirmDialog) && tap(listening(ui(g).confirmDialog, "ExitGameListener"))))
						return false;
					yes[0]++;
					return false;
				}));
		assertTrue("about panel up after Back then Credits again", aboutShown[0]);
		assertEquals("steps done", 22, done[0]);
		assertTrue("closed on yes", yes[0] > 0 && yes[0] < 5);
		assertNotEquals("controls swapped", leftHanded[0], leftHanded[1]);
		Intent store = shadowOf(launcher).getNextStartedActivity();
		assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
	}

	static boolean tap(Actor actor) {
		GameWindow.tap(actor);
		return true;
	}
}
