package com.ixvolix.escape.ui.menu;

import static com.ixvolix.escape.ui.menu.ChallengeTest.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvolix.escape.android.GameWindow;
import com.ixvolix.escape.android.ShadowAndroidGraphics;
import com.ixvolix.escape.widgets.AvatarWidget;

/**
 * Jobs 11 and 18: the friends who play are found on every page of a long Facebook friends list (more
 * than the 50 a Graph page holds), the invite dialog, the profile page, and avatars loaded from the
 * picture URLs the stand-in serves, kept in the disk cache and shown again from memory; pictures
 * given other URLs while loading still load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class FriendsTest {
	static boolean pictureShown(AvatarWidget avatar) {
		return avatar.getImage().getDrawable() != null && avatar.getImage().getPrefWidth() == 90;
	}

	@Test
	public void friendsProfileAndAvatars() throws Exception {
		GameWindow.newPhone();
		// me and 55 friends; the first and the last one play
		Path dir = Files.createTempDirectory("facebook");
		byte[] picture = Files.readAllBytes(new File("stubs/facebook/1001.png").toPath());
		Files.write(dir.resolve("1001.png"), picture);
		JSONArray users = new JSONArray().put(new JSONObject().put("id", "1001").put("first_name", "Alex")
				.put("last_name", "Stone").put("gender", "male").put("installed", true));
		JSONArray friendships = new JSONArray();
		for (int i = 0; i < 55; i++) {
			users.put(new JSONObject().put("id", "" + (3000 + i)).put("first_name", "F" + i).put("last_name", "Friend")
					.put("gender", "female").put("installed", i == 0 || i == 54));
			friendships.put(new JSONArray().put("1001").put("" + (3000 + i)));
		}
		Files.write(dir.resolve("users.json"), new JSONObject().put("me", "1001").put("users", users)
				.put("friendships", friendships).toString().getBytes());
		System.setProperty("facebook.users", dir.resolve("users.json").toString());
		player("3000", "F0", "Friend", "female", 100);
		player("3054", "F54", "Friend", "female", 100);
		int[] done = { 0 };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done, signIn(), connect(),
				// the profile page: my name and picture
				on(ui -> ui.statusPanel.isVisible() && tap(label(ui.statusPanel, "Settings"))),
				on(ui -> {
					AccountPanel profile = ui.statusPanel.friendsPanel.profilePage;
					AvatarWidget avatar = (AvatarWidget) GameWindow.find(profile, a -> a instanceof AvatarWidget);
					if (label(profile, "Alex Stone") == null || avatar.getImage().getDrawable() == null)
						return false;
					// the picture came over http and stays in the disk cache
					boolean cached = false;
					for (FileHandle file : Gdx.files.external("/cache").list())
						cached |= Arrays.equals(file.readBytes(), picture);
					assertTrue("picture in the disk cache", cached);
					return tap(label(ui.statusPanel, "Challenge"));
				}),
				// friends who play, from both pages of the friends list, with their pictures
				on(ui -> {
					ChallengePanel page = ui.statusPanel.challengesPanel.challengeFriendsPage;
					if (label(page, "F54 Friend") == null || label(page, "F0 Friend") == null)
						return false;
					assertEquals(2, page.avatarButtons.size);
					return tap(label(page, "Invite friends"));
				}),
				// invite: the requests dialog goes to the friends who don't play
				on(ui -> "Invitations sent".equals(ShadowToast.getTextOfLatestToast())
						&& tap(label(ui.statusPanel.challengesPanel.challengeFriendsPage, "F0 Friend"))),
				// my picture again, now from the memory cache
				on(ui -> "F0 Friend".equals(ui.challengeScreen.player2Label.getText().toString())
						&& pictureShown(ui.challengeScreen.playerAvatar))));
		assertEquals("steps done", 7, done[0]);
	}

	@Test
	public void picturesGivenOtherUrlsWhileLoadingStillLoad() throws Exception {
		GameWindow.newPhone();
		// a slow network: the first pictures answer only when told
		byte[] picture = Files.readAllBytes(new File("stubs/facebook/1001.png").toPath());
		CountDownLatch slow = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().startsWith("/slow/"))
				try {
					slow.await();
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
			exchange.sendResponseHeaders(200, picture.length);
			exchange.getResponseBody().write(picture);
			exchange.close();
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort();
		// five avatars, as many as load at once, each given another picture (a list scrolled) while its first loads
		Image[] avatars = new Image[5];
		long[] answered = { 0 };
		int[] done = { 0 };
		GameWindow.open(GameWindow.launch(new Intent()), GameWindow.steps(done, g -> {
			for (int i = 0; i < avatars.length; i++)
				g.resources.setImage(url + "/slow/" + i, avatars[i] = new Image());
			return true;
		}, g -> {
			for (int i = 0; i < avatars.length; i++)
				g.resources.setImage(url + "/next/" + i, avatars[i]);
			slow.countDown();
			answered[0] = System.nanoTime();
			return true;
		}, g -> {
			for (Image avatar : avatars)
				if (avatar.getDrawable() == null)
					return false;
			// not a minute later, when the loads of the first pictures would have given up
			assertTrue(System.nanoTime() - answered[0] < 20_000_000_000L);
			return true;
		}));
		server.stop(0);
		assertEquals("steps done", 3, done[0]);
	}
}
