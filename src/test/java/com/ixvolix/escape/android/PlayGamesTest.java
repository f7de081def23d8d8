package com.ixvolix.escape.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.ixvolix.escape.ui.menu.ConfigPromptTest.menu;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.ui.menu.MenuUI;
import com.ixvolix.escape.widgets.TextButton;
import com.sun.net.httpserver.HttpServer;

import util.NetworkUtil;

/** Job 15: Play Games sign-in (from the menu and at start), best score, leaderboard, player, sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlayGamesTest {
	public static Actor button(Group root, String text) {
		return GameWindow.find(root, a -> a instanceof TextButton && text.contentEquals(((TextButton) a).getLabel().getText()));
	}

	/** The near-white pixels drawn this frame over the actor's height, from left to right (stage units) off its centre: what a player sees of white words. */
	public static int ink(Actor a, float left, float right) {
		Vector2 p = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2 + left, 0)));
		Vector2 q = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2 + right, a.getHeight())));
		Pixmap shot = Pixmap.createFromFrameBuffer((int) p.x, Gdx.graphics.getBackBufferHeight() - (int) p.y, (int) (q.x - p.x), (int) (p.y - q.y));
		int n = 0;
		for (int x = 0; x < shot.getWidth(); x++)
			for (int y = 0; y < shot.getHeight(); y++) {
				int c = shot.getPixel(x, y);
				if ((c >>> 24) > 220 && (c >>> 16 & 255) > 220 && (c >>> 8 & 255) > 220)
					n++;
			}
		shot.dispose();
		return n;
	}

	static boolean tapText(Group root, String text) {
		Actor button = button(root, text);
		if (button != null)
			GameWindow.tap(button);
		return button != null;
	}

	/** From the main menu to the Play Games panel: Friends, then "Use Google Play Games services". */
	static boolean openGamesPanel(EscapeGame g, int[] at) {
		MenuUI ui = menu(g);
		if (at[0] == 0 && ui != null && ui.getMainMenu().isTouchable() && tapText(ui.getMainMenu(), "Friends"))
			at[0] = 1;
		else if (at[0] > 0 && at[0]++ > 40 && ui.menuPanel.isVisible())
			return true;
		else if (at[0] > 40 && at[0] % 40 == 0)
			tapText(ui.extraPanel, "Use Google Play Games services");
		return false;
	}

	@Test
	public void signInScoreLeaderboardPlayerSignOut() throws Exception {
		GameWindow.newPhone();
		BufferedImage picture = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		HttpServer server = com.ixvolix.escape.ui.menu.ConfigPromptTest.serve("/me.png", png.toByteArray());
		System.setProperty("games.player.name", "Ada Gamer");
		System.setProperty("games.player.image", "http://127.0.0.1:" + server.getAddress().getPort() + "/me.png");
		try {
			// First start: never signed in, so the start's sign-in fails quietly and the menu offers it.
			AndroidLauncher first = GameWindow.launch(new Intent());
			ShadowActivity shadow = shadowOf(first);
			int[] done = { 0 }, at = { 0 };
			String[] seen = { null };
			GameWindow.open(first, GameWindow.steps(done,
					g -> {
						NetworkUtil.setHighScore(4321);
						return openGamesPanel(g, at);
					},
					g -> {
						assertFalse(NetworkUtil.isSignedIn());
						assertTrue("the panel's words", ink(button(menu(g).menuPanel, "Sign in"), -30, 30) > 0 && ink(button(menu(g).menuPanel, "Back"), -30, 30) > 0);
						// no leaderboard while signed out
						g.platform.finish();
						assertNull(shadow.getNextStartedActivityForResult());
						// the sign-in icon
						GameWindow.tap(GameWindow.find(menu(g).menuPanel, a -> a instanceof ImageButton));
						return true;
					},
					// the sign-in's answer comes through the main looper, then the game reloads the menu
					g -> NetworkUtil.isSignedIn() && tapText(menu(g).menuPanel, "Settings"),
					g -> {
						g.platform.finish();
						ShadowActivity.IntentForResult board = shadow.getNextStartedActivityForResult();
						assertEquals(9002, board.requestCode);
						assertEquals("games.standin.LEADERBOARD", board.intent.getAction());
						assertEquals(first.getString(R.string.leaderboard_high_scores),
								board.intent.getStringExtra("leaderboard"));
						// the best score was submitted on sign-in
						assertEquals(4321L, board.intent.getLongExtra("score", 0));
						return true;
					},
					g -> {
						Actor name = GameWindow.find(menu(g).accountPanel, a -> a instanceof StyledLabel && "Ada Gamer".contentEquals(((StyledLabel) a).getText()));
						Actor avatar = GameWindow.find(menu(g).accountPanel, a -> a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
								&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getRegionWidth() == 7);
						return name != null && avatar != null && GameWindow.tapStill(button(menu(g).accountPanel, "Back"));
					},
					// Back on the Play Games panel closes it and keeps the player signed in
					g -> !menu(g).accountPanel.isVisible() && GameWindow.tapStill(button(menu(g).menuPanel, "Back")),
					g -> menu(g).getMainMenu().isVisible() && !menu(g).menuPanel.isVisible() && NetworkUtil.isSignedIn()));
			assertEquals("first start's steps", 7, done[0]);

			// Second start: the account is remembered, so it signs in at start; then sign out.
			NetworkUtil.setHighScore(5000);
			AndroidLauncher second = GameWindow.launch(new Intent());
			done[0] = 0;
			at[0] = 0;
			GameWindow.open(second, GameWindow.steps(done,
					g -> openGamesPanel(g, at),
					g -> {
						assertTrue(NetworkUtil.isSignedIn());
						g.platform.finish();
						assertEquals(5000L, shadowOf(second).getNextStartedActivityForResult().intent
								.getLongExtra("score", 0));
						return tapText(menu(g).menuPanel, "Settings");
					},
					// once the Play Games panel has left (its hide, still under way, would end the show that follows)
					g -> !menu(g).menuPanel.isVisible() && tapText(menu(g).accountPanel, "Sign out"),
					g -> {
						assertFalse(NetworkUtil.isSignedIn());
						g.platform.finish();
						assertNull(shadowOf(second).getNextStartedActivityForResult());
						// the Play Games panel offers sign-in again
						ImageButton icon = (ImageButton) GameWindow.find(menu(g).menuPanel, a -> a instanceof ImageButton);
						seen[0] = "panel shown " + menu(g).menuPanel.isVisible() + ", icon disabled " + icon.isDisabled() + ", settings " + button(menu(g).menuPanel, "Settings");
						return menu(g).menuPanel.isVisible() && !icon.isDisabled() && button(menu(g).menuPanel, "Settings") == null;
					}));
			assertEquals("second start's steps: " + seen[0], 4, done[0]);
		} finally {
			server.stop(0);
		}
	}
}
