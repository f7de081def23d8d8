package com.ixvolix.escape.actors.listeners;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.font.TextRenderer;
import com.ixvolix.escape.menu2.MessageDialog;
import com.ixvolix.escape.screens.GameScreen;
import com.ixvolix.escape.screens.MenuScreen;

/**
 * The typewriter reveal and the wrapping of StyledLabel, read from the glyphs its TextRenderer draws: the
 * splash label on the start, then the first run's intro message (a wrapping title in its dialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LabelTest {
	/** One label's reveal as drawn: seen part-revealed, never losing a glyph, and in the end all in full. */
	static final class Reveal {
		boolean partial, shrank, done;
		int last;

		void see(float[] d) {
			if (done)
				return;
			partial |= d[1] > 0 && d[1] < d[0];
			shrank |= d[1] < last;
			last = (int) d[1];
			done = d[0] > 0 && d[1] == d[0];
		}

		void check(String what) {
			assertTrue(what + " never shown part revealed", partial);
			assertTrue(what + " lost revealed glyphs", !shrank);
			assertTrue(what + " never revealed in full", done);
		}
	}

	/** The label's drawn glyphs: {count, drawn at full alpha, min x, max x, min y, max y}. */
	static float[] drawn(StyledLabel label) throws Exception {
		Field f = StyledLabel.class.getDeclaredField("fontHandle");
		f.setAccessible(true);
		TextRenderer r = (TextRenderer) f.get(label);
		float[] d = { 0, 0, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE };
		Color c = new Color();
		for (int page = 0; page < r.getFont().getRegions().size; page++) {
			float[] v = r.getVertices(page);
			for (int i = 0; i < r.getVertexCount(page); i += 20) {
				d[0]++;
				Color.abgr8888ToColor(c, v[i + 2]);
				if (c.a > 0.99f)
					d[1]++;
				d[2] = Math.min(d[2], v[i]);
				d[3] = Math.max(d[3], v[i + 10]);
				d[4] = Math.min(d[4], v[i + 1]);
				d[5] = Math.max(d[5], v[i + 6]);
			}
		}
		return d;
	}

	static Object field(Class<?> type, String name, Object of) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	static StyledLabel label(Group root, String text) {
		return (StyledLabel) GameWindow.find(root, a -> a instanceof StyledLabel && ((StyledLabel) a).getText().toString().contains(text));
	}

	@Test
	public void revealAndWrap() throws Exception {
		System.setProperty("escape.prefs", Files.createTempDirectory("prefs").toString() + "/");
		Reveal splash = new Reveal(), intro = new Reveal(), wrapped = new Reveal();
		float[][] last = new float[1][];
		StyledLabel[] title = new StyledLabel[1];
		boolean[] restarted = { false };
		long end = System.currentTimeMillis() + 180_000;
		GameWindow.open(GameWindow.launch(new Intent()), (game, frame) -> {
			try {
				if (game.getScreen() instanceof MenuScreen && ((MenuScreen) game.getScreen()).menuStage != null) {
					Group root = ((MenuScreen) game.getScreen()).menuStage.menuUi.getStage().getRoot();
					StyledLabel studio = label(root, game.strings.get("studio_name"));
					if (studio != null)
						splash.see(drawn(studio));
					StyledLabel newGame = label(root, game.strings.get("new_game"));
					if (newGame != null && frame % 20 == 0)
						GameWindow.tap(newGame);
				} else if (game.getScreen() instanceof GameScreen && ((GameScreen) game.getScreen()).game2 != null) {
					GameScreen run = (GameScreen) game.getScreen();
					Actor dialog = GameWindow.find(run.game2.levelController.hud.stage.getRoot(), a -> a instanceof MessageDialog);
					if (title[0] == null && dialog != null)
						title[0] = ((MessageDialog) dialog).titleLabel;
					if (title[0] != null && !intro.done) {
						intro.see(drawn(title[0]));
					} else if (title[0] != null && !restarted[0]) {
						// once its reveal has ended (a reveal under way ignores a new start): a text three pages
						// long, in the same title of the same panel
						Object effect = field(StyledLabel.class, "measurer", title[0]);
						if ((int) field(effect.getClass(), "mode", effect) != 0) {
							title[0].setText(game.strings.get("intro_1") + " " + game.strings.get("intro_2") + " " + game.strings.get("intro_3"));
							title[0].startTween(run.game2.uiTweens);
							restarted[0] = true;
						}
					} else if (title[0] != null) {
						wrapped.see(last[0] = drawn(title[0]));
						if (wrapped.done)
							return true;
					}
				}
				return frame > 6000 || System.currentTimeMillis() > end;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		splash.check("splash label");
		intro.check("intro message");
		wrapped.check("long intro message");
		float[] d = last[0];
		StyledLabel t = title[0];
		float lineHeight = t.getStyle().font.getLineHeight();
		assertTrue("wrapped text spans " + (d[5] - d[4]) / lineHeight + " lines", d[5] - d[4] > lineHeight);
		assertTrue("wrapped text " + d[2] + ".." + d[3] + " outside the title " + t.getX() + ".." + (t.getX() + t.getWidth()),
				d[2] >= t.getX() - 1 && d[3] <= t.getX() + t.getWidth() + 1);
	}
}
