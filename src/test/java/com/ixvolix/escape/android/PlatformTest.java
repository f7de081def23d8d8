package com.ixvolix.escape.android;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.WindowManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.audio.SoundEffect;
import com.ixvolix.escape.audio.SoundPlayer;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.screens.GameScreen;
import com.ixvolix.escape.screens.MenuScreen;
import com.ixvolix.escape.ui.menu.MenuUI;

/** Job 17: banner, screen kept on, system sounds muted, the activity's pause and resume (the window minimised and restored), on the intro and around a run. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlatformTest {
	static GameState state(EscapeGame g) {
		return g.getScreen() instanceof GameScreen && ((GameScreen) g.getScreen()).game2 != null
				? ((GameScreen) g.getScreen()).game2.uiState.state : null;
	}

	@Test
	public void bannerKeepOnMuteAndPauseAroundARun() throws Exception {
		GameWindow.newPhone();
		AndroidLauncher launcher = GameWindow.launch(new Intent());
		AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
		int[] done = { 0 }, inRun = { 0 };
		String[] seen = { null };
		GameWindow.open(launcher, GameWindow.steps(done,
				g -> {
					// the intro's looping drone, minimised and restored, loops on
					if (!(g.getScreen() instanceof MenuScreen))
						return false;
					SoundPlayer drone = ((MenuScreen) g.getScreen()).audio.sounds[SoundEffect.indexOf(SoundEffect.starting_drone)];
					if (inRun[0] == 0) {
						if (!drone.isLooping())
							return false;
						ApplicationListener window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getListener();
						window.pause();
						assertFalse(drone.isLooping());
						window.resume();
					}
					// the resume reaches the game a few frames later
					if (++inRun[0] < 10)
						return false;
					assertTrue("drone loops again", drone.isLooping());
					return true;
				},
				g -> {
					inRun[0] = 0;
					MenuUI ui = com.ixvolix.escape.ui.menu.ConfigPromptTest.menu(g);
					// system sounds are muted while the game is in front
					assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
					util.NetworkUtil.getPreferences().putBoolean("k.hsi4", true).flush();
					return ui != null && ui.getMainMenu().isTouchable() && com.ixvolix.escape.ui.menu.ConfigPromptTest.tapLabel(ui.getMainMenu(), "New game");
				},
				g -> {
					if (state(g) != GameState.running_normally)
						return false;
					// a returning player's run: no first-run hint pages (they keep the run from pausing)
					Actor pages = ReflectionHelpers.getField(((GameScreen) g.getScreen()).game2.levelController.hud, "pageStack");
					return !pages.isVisible() && ++inRun[0] > 30;
				},
				g -> {
					// in a run: no banner
					assertNull(launcher.adView.getParent());
					// the window minimised: its iconify callback tells its listener
					ApplicationListener window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getListener();
					window.pause();
					// the run is paused, with the banner over its pause menu; sounds are the system's again
					assertEquals(GameState.paused, state(g));
					assertFalse(keptOn(launcher));
					assertSame(launcher.layout, launcher.adView.getParent());
					assertTrue(launcher.adLoaded);
					assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
					window.resume();
					assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
					return true;
				},
				g -> {
					// resumed: the run waits on its pause menu; its resume button counts down and plays on,
					// the screen kept on from then
					assertEquals(GameState.paused, state(g));
					Actor resume = GameWindow.find(((GameScreen) g.getScreen()).game2.levelController.hud.getStage().getRoot(),
							a -> a instanceof ImageButton && ((ImageButton) a).getStyle().imageUp instanceof TextureRegionDrawable
									&& "ic_resume".equals(((AtlasRegion) ((TextureRegionDrawable) ((ImageButton) a).getStyle().imageUp).getRegion()).name));
					if (resume != null)
						GameWindow.tap(resume);
					return resume != null;
				},
				g -> (seen[0] = state(g) + " kept on " + keptOn(launcher) + " banner " + launcher.adView.getParent()) != null
						&& state(g) != GameState.paused && keptOn(launcher) && launcher.adView.getParent() == null));
		assertEquals(seen[0], 6, done[0]);
		// the window closed: the activity is finished
		assertTrue(launcher.isDestroyed());
	}

	static boolean keptOn(AndroidLauncher launcher) {
		return (launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}
}
