/*
 * The menu is driven by taps through the sound and control settings panels, audio levels are saved
 * into an array as each step runs, and they are checked once the window has closed. Each lambda
 * passed to GameWindow.steps returns false to wait and true to move on, and done counts the steps
 * that finished. A second launch then reads the preferences the first one wrote and must show the
 * same music switch, SFX volume and handedness flag.
 */
package com.ixvolix.escape.audio;

import static com.ixvolix.escape.achievement.ObjectivesTest.menu;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.menu2.ControlPanel;
import com.ixvolix.escape.menu2.SettingsPanel;
import com.ixvolix.escape.menu2.SoundSettingsPanel;
import com.ixvolix.escape.screens.MenuScreen;

/** Job 5: sound settings change the menu's audio at once and, with the handedness, survive a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class SettingsTest {
	/**
	 * Casts the current screen to MenuScreen, so it may only be called while the menu shows; any
	 * other screen throws ClassCastException.
	 */
	static AudioManager2 audio(EscapeGame g) {
		return ((MenuScreen) g.getScreen()).audio;
	}

	/**
	 * Reads the live volume of the menu track's Music, found by its index in MusicTrack, so a
	 * toggle shows up right after the tap.
	 */
	static float menuMusic(EscapeGame g) {
		return audio(g).musics[MusicTrack.indexOf(MusicTrack.menu_music)].music.getVolume();
	}

	/** The shown, touchable, settled actor of the given class, or null. */
	static Actor shown(EscapeGame g, Class<?> type) {
		// Null while there is no menu root yet; an actor that still runs actions, such as sliding
		// in, also counts as not shown, so a step keeps waiting until it settles.
		Group root = menu(g);
		Actor a = root == null ? null : GameWindow.find(root, type::isInstance);
		return a != null && a.isTouchable() && !a.hasActions() ? a : null;
	}

	/**
	 * Finds the first touchable actor with a listener whose class has the given simple name and
	 * taps it; the result of tapStill decides whether the step moves on.
	 */
	static boolean tapListening(EscapeGame g, String type) {
		Actor a = GameWindow.find(menu(g), x -> {
			for (EventListener l : x.getListeners())
				if (l.getClass().getSimpleName().equals(type) && x.isTouchable())
					return true;
			return false;
		});
		return GameWindow.tapStill(a);
	}

	@Test
	public void soundAndControlsApplyAtOnceAndPersist() throws Exception {
		GameWindow.newPhone();
		final float[] got = new float[9];
		final boolean[] left = new boolean[1];
		int[] done = { 0 };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
				g -> menu(g) != null && ((MenuScreen) g.getScreen()).menuStage.menuUi.getMainMenu().isTouchable()
						&& tapListening(g, "SwitchListener"),
				g -> tapListening(g, "RestoreListener"),
				g -> tapListening(g, "OptionOneListener"),
				g -> {
					SoundSettingsPanel panel = (SoundSettingsPanel) shown(g, SoundSettingsPanel.class);
					// Retried until the panel and its back button both take touches.
					if (panel == null || !panel.backButton.isTouchable())
						return false;
					// got[0] is the music volume before the toggle and got[1] the one just after
					// it.
					got[0] = menuMusic(g);
					GameWindow.tap(panel.musicToggle);
					got[1] = menuMusic(g);
					// the SFX slider, tapped at its middle
					Slider sfx = (Slider) GameWindow.find(panel, a -> a instanceof Slider);
					GameWindow.tap(sfx);
					// got[2] keeps the slider's value and got[3] the ambient volume the audio
					// manager took from it.
					got[2] = sfx.getValue();
					got[3] = audio(g).ambientVolume;
					// the master switch mutes both, and on again brings the SFX volume back
					GameWindow.tap(panel.soundToggle);
					got[4] = audio(g).ambientVolume;
					GameWindow.tap(panel.soundToggle);
					got[5] = audio(g).ambientVolume;
					// effects off and on again keep their volume
					GameWindow.tap(panel.sfxToggle);
					GameWindow.tap(panel.sfxToggle);
					// got[8] is read after the effects toggle has gone off and on; got[6] and
					// got[7] are left for the second launch.
					got[8] = audio(g).ambientVolume;
					// Back leads to the settings panel, which the next step waits for.
					GameWindow.tap(panel.backButton);
					return true;
				},
				g -> shown(g, SettingsPanel.class) != null && tapListening(g, "OptionTwoListener"),
				g -> {
					if (shown(g, ControlPanel.class) == null)
						return false;
					// The flag read through analytics.isWidescreen after the tap is kept so that
					// it can be compared with the restarted game.
					tapListening(g, "ControlClickListener");
					left[0] = g.analytics.isWidescreen();
					return true;
				}));
		// Six steps: three opening taps, the sound panel, the settings panel and the control
		// panel.
		assertEquals("steps", 6, done[0]);
		assertTrue("menu music playing", got[0] > 0);
		assertEquals("music off at once", 0, got[1], 0);
		// the slider's middle is step 5 of 1..8: volume (4/7)^2.5, worked out by hand
		float step = 0.24683f;
		// Compared exactly, because the slider's steps are whole numbers.
		assertEquals("the slider's middle", 5, got[2], 0);
		// The tolerance of 1e-5 covers float rounding against the five-digit constant.
		assertEquals("sfx volume at once", step, got[3], 1e-5);
		assertEquals("silent", 0, got[4], 0);
		assertEquals("loud again", step, got[5], 1e-5);
		assertEquals("effects on again", step, got[8], 1e-5);

		// the same preferences folder: a new start reads and applies them
		done[0] = 0;
		// GameWindow.newPhone is not called again, so this start finds the settings saved above.
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done, g -> {
			if (menu(g) == null)
				return false;
			got[6] = audio(g).musicVolume;
			got[7] = audio(g).ambientVolume;
			// The music switch turned off in the first run must still be off.
			assertFalse(g.settings.isMusicEnabled());
			assertEquals(left[0], g.analytics.isWidescreen());
			return true;
		}));
		// The single step must have run once the menu existed.
		assertEquals(1, done[0]);
		assertEquals("music still off", 0, got[6], 0);
		assertEquals("sfx volume kept", step, got[7], 1e-5);
	}
}
