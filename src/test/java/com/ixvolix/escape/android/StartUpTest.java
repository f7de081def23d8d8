package com.ixvolix.escape.android;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.screens.LoadingScreen;
import com.ixvolix.escape.screens.MenuScreen;
import com.ixvolix.escape.ui.menu.MenuUI;
import com.ixvolix.escape.ui.menu.SplashGroup;

/** Job 1: the start shows the loading screen, the intro, then the main menu; a push opens the menu without the intro. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class StartUpTest {
	@Before
	public void prefs() throws Exception {
		GameWindow.newPhone();
	}

	@Test
	public void loadingThenIntroThenMainMenu() {
		AndroidLauncher launcher = GameWindow.launch(new Intent());
		// the game view fills the activity from the bottom; the banner's place is above it, hidden until shown
		RelativeLayout.LayoutParams game = (RelativeLayout.LayoutParams) launcher.layout.getChildAt(0).getLayoutParams();
		RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) launcher.adView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, game.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, banner.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		final boolean[] seen = new boolean[3];
		// the first frames with words on the left and on the right half of the studio's name
		final int[] typed = new int[2];
		GameWindow.open(launcher, (g, frame) -> {
			if (frame == 1)
				seen[0] = g.getScreen() instanceof LoadingScreen;
			if (!(g.getScreen() instanceof MenuScreen))
				return frame > 3000;
			MenuScreen menu = (MenuScreen) g.getScreen();
			MenuUI ui = menu.menuStage.menuUi;
			Group splash = (Group) GameWindow.find(ui.getStage().getRoot(), a -> a instanceof SplashGroup);
			seen[1] |= splash != null;
			for (int half = 0; splash != null && half < 2; half++) {
				float w = splash.getChild(0).getWidth() / 2;
				if (typed[half] == 0 && PlayGamesTest.ink(splash.getChild(0), (half - 1) * w, half * w) > 0)
					typed[half] = frame;
			}
			seen[2] |= menu.hud.bobbingTween != null;
			return ui.getMainMenu().isVisible() && ui.getMainMenu().isTouchable() || frame > 3000;
		});
		assertTrue("loading screen first", seen[0]);
		assertTrue("intro title", seen[1]);
		assertTrue("intro title typed from the left: " + typed[0] + ", " + typed[1], typed[0] > 0 && typed[1] > typed[0]);
		assertTrue("intro cube", seen[2]);
		assertTrue(((MenuScreen) launcher.game.getScreen()).showIntro);
	}

	@Test
	public void notificationDataGoesToTheMenu() {
		Intent intent = new Intent();
		intent.putExtra("com.parse.Data", "{\"alert\":\"Maria challenged you\",\"push_type\":\"type_challenge\",\"challenge_scope_ordinal\":0}");
		AndroidLauncher launcher = GameWindow.launch(intent);
		GameWindow.open(launcher, (g, frame) -> g.getScreen() instanceof MenuScreen
				&& (((MenuScreen) g.getScreen()).menuStage.menuUi.extraPanel.isVisible() || frame > 3000));
		MenuScreen menu = (MenuScreen) launcher.game.getScreen();
		// no intro; not signed in, so the challenge push opens the sign-in panel instead of the main menu
		assertFalse(menu.showIntro);
		assertTrue(menu.gameData.isChallengePush());
		assertTrue(menu.menuStage.menuUi.extraPanel.isVisible());
		assertFalse(menu.menuStage.menuUi.getMainMenu().isVisible());
		assertNull(menu.hud.bobbingTween);
	}
}
