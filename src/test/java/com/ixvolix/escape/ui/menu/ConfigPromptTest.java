/*
 * Drives the launched game through GameWindow step predicates to check the remote config, its
 * stored prompt, the rate prompt and the +1 screen. Each step returns false to be retried on a
 * later frame and true to move on, and the done counters count the steps passed. The config test
 * serves JSON from a local HTTP server whose address is passed in a system property, then launches
 * twice: the first start downloads and stores the config, and the second shows its prompt. The
 * rate test seeds a preference before the intro ends, follows the store intent and ends outside
 * the game loop, driving the PlusOne activity directly.
 */
package com.ixvolix.escape.ui.menu;

import static com.ixvolix.escape.ui.menu.ChallengeTest.label;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.android.AndroidLauncher;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.PlusOne;
import com.ixvolix.escape.android.R;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.data.ConfigDownloader;
import com.ixvolix.escape.screens.MenuScreen;
import com.sun.net.httpserver.HttpServer;

import util.NetworkUtil;

/** Job 16: the remote config and its prompt, the play-time rate prompt, the Play Store link, the +1 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ConfigPromptTest {
	/**
	 * Returns null until the screen is a MenuScreen with its menuStage built, so steps can use it
	 * as a readiness check before reaching into the UI.
	 */
	public static MenuUI menu(EscapeGame game) {
		return game.getScreen() instanceof MenuScreen && ((MenuScreen) game.getScreen()).menuStage != null
				? ((MenuScreen) game.getScreen()).menuStage.menuUi : null;
	}

	/**
	 * Finds the StyledLabel whose text matches ignoring case and taps it, returning tapStill's
	 * answer so a step can retry.
	 */
	public static boolean tapLabel(Group root, String text) {
		return GameWindow.tapStill(label(root, text));
	}

	/** Serves body at path on this machine, on a free port. */
	public static HttpServer serve(String path, byte[] body) throws java.io.IOException {
		// Port 0 lets the system pick a free port, which callers read back through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, x -> {
			// Every request under the context gets the same 200 reply with a content length equal
			// to the body, and close ends the exchange.
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		return server;
	}

	@Test
	public void configDownloadedAndItsPromptShownWhenDue() throws Exception {
		GameWindow.newPhone();
		byte[] config = ("{\"aid\":\"ca-app-pub-1/2\",\"apn\":\"com.other.game\",\"prompt\":{\"type\":\"Try it\","
				+ "\"title\":\"New game out\",\"body\":\"Made by us\",\"url\":\"example.org/game\",\"level\":0,\"id\":7}}")
						.getBytes(StandardCharsets.UTF_8);
		HttpServer server = serve("/app.config", config);
		// Set before the first launch so the menu's download fetches from the local server.
		System.setProperty("escape.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.config");
		try {
			int[] done = { 0 };
			// First start: the menu downloads the config; its prompt waits for 240 s of play.
			GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
					g -> menu(g) != null && !"invalid".equals(NetworkUtil.getPreferences().getString("k.pin19", "invalid")),
					g -> {
						// Checked only after the first step sees the key leave its "invalid"
						// default, so the config has been stored by then.
						assertEquals("ca-app-pub-1/2", NetworkUtil.getPreferences().getString("k.aid18"));
						assertEquals("com.other.game", NetworkUtil.getPreferences().getString("k.apn17"));
						assertNull(ConfigDownloader.getPendingPrompt());
						// 300 is above the 240 s wait, so the second start finds the prompt due.
						NetworkUtil.getPreferences().putFloat("k.tgpt15", 300).flush();
						return true;
					}));
			assertEquals(2, done[0]);
			// Second start: after the intro the stored prompt shows, once.
			done[0] = 0;
			GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done,
					g -> menu(g) != null && menu(g).promptDialog != null && label(menu(g).promptDialog, "New game out\nMade by us") != null,
					g -> {
						// The prompt's id 7 from the config is stored and nothing stays pending,
						// so the prompt shows once.
						assertEquals("7", NetworkUtil.getPreferences().getString("k.csvpi20"));
						assertNull(ConfigDownloader.getPendingPrompt());
						return tapLabel(menu(g).promptDialog, "Close");
					},
					g -> !menu(g).promptDialog.isVisible() && menu(g).getMainMenu().isVisible()
							&& tapLabel(menu(g).getMainMenu(), "Gameplay"),
					// the answered prompt leaves the menu taking taps
					g -> menu(g).helpPanel.isVisible()));
			// The last two steps prove the closed dialog leaves the main menu taking taps.
			assertEquals(4, done[0]);
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void ratePromptOpensTheStoreAndPlusOneOpensAndCloses() throws Exception {
		GameWindow.newPhone();
		AndroidLauncher launcher = GameWindow.launch(new Intent());
		int[] done = { 0 };
		GameWindow.open(launcher, GameWindow.steps(done,
				g -> {
					// more than 8 minutes played since the last rate prompt; read when the intro ends
					NetworkUtil.getPreferences().putFloat("k.gpt15", 500).flush();
					return true;
				},
				g -> menu(g) != null && menu(g).rateDialog.isVisible() && tapLabel(menu(g).rateDialog, "Rate now"),
				g -> {
					// Pops the intent started by the Rate now tap.
					Intent store = shadowOf(launcher).getNextStartedActivity();
					assertEquals(Intent.ACTION_VIEW, store.getAction());
					assertEquals("market://details?id=" + launcher.getPackageName(), store.getData().toString());
					// the play-time window starts again
					assertEquals(0f, NetworkUtil.getPreferences().getFloat("k.gpt15", -1), 0);
					return true;
				},
				g -> menu(g).getMainMenu().isTouchable() && tapLabel(menu(g).getMainMenu(), "Credits"),
				g -> {
					// The +1 button is told apart from the panel's other images by its atlas
					// region name.
					Actor plus = GameWindow.find(menu(g).popupPanel, a -> a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
							&& "gplus".equals(((AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name));
					GameWindow.tap(plus);
					return true;
				}));
		// The fifth step returns true after its tap, so the started activity is read after the
		// loop ends.
		assertEquals(5, done[0]);
		Intent plusOne = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PlusOne.class.getName(), plusOne.getComponent().getClassName());
		PlusOne screen = Robolectric.buildActivity(PlusOne.class, plusOne).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.g_plus_main).getVisibility());
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Idles the main looper one second so the work posted by the back key runs before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen.isFinishing());
	}
}
