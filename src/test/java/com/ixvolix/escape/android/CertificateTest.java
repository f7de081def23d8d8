package com.ixvolix.escape.android;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;
import com.ixvolix.escape.screens.MenuScreen;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

/**
 * Job 14: Alex (1001) has beaten Maria's challenge and shares the winner certificate, as the
 * completed-challenges panel's share button does: the image is made from both pictures and the
 * for_sharing/ assets, saved as a file on the user, and handed to the feed dialog (no Facebook app
 * here), whose completion reaches the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class CertificateTest {
	@Test
	public void winnerCertificateIsMadeSavedAndShared() throws Exception {
		GameWindow.newPhone();
		System.setProperty("parse.files", Files.createTempDirectory("files").toString());
		final AndroidLauncher launcher = GameWindow.launch(new Intent());
		final String[] result = new String[1];
		final int[] done = { 0 };
		GameWindow.open(launcher, GameWindow.steps(done, game -> {
			if (!(game.getScreen() instanceof MenuScreen))
				return false;
			launcher.setLoginListener(PushTest.NO_LOGIN_UI);
			return true;
		}, game -> {
			if (!"1001".equals(ParseInstallation.getCurrentInstallation().getString("fbId")))
				return false;
			// Maria's challenge, which she (the challenger) lost to Alex
			launcher.login(PushTest.challenge(false), true, new ResultCallback(null) {
				public void onSuccess(Object message) {
					result[0] = "shared: " + message;
				}

				public void onError(FriendsError error, String message) {
					result[0] = error + ": " + message;
				}
			});
			return true;
		}, game -> result[0] != null));
		assertEquals("shared: Shared Successfully", result[0]);

		List<?> pics = (List<?>) ParseUser.getCurrentUser().get("pics");
		assertEquals(1, pics.size());
		BufferedImage certificate = ImageIO.read(new URL(((ParseFile) pics.get(0)).getUrl()));
		assertEquals(800, certificate.getWidth());
		assertEquals(420, certificate.getHeight());
		// the background of a lost challenger, where nothing is drawn over it
		assertTrue(distance(certificate, "bg_other_person_lost.jpg") < distance(certificate, "bg_other_person_win.jpg"));
		// drawn over it: the winner's (Maria's) picture left, Alex's right, each with its stamp over its foot
		assertTrue(shows(certificate, 105, 140, "stubs/facebook/1002.png", 25, 30));
		assertTrue(shows(certificate, 575, 140, "stubs/facebook/1001.png", 25, 30));
		assertTrue(shows(certificate, 168, 203, "src/main/assets/for_sharing/winner_stamp.png", 60, 102));
		assertTrue(shows(certificate, 612, 203, "src/main/assets/for_sharing/loser_stamp.png", 60, 102));
		// and the certificate's text, white on the black band at the bottom
		int white = 0;
		for (int y = 330; y < 410; y++)
			for (int x = 0; x < 800; x++)
				white += (certificate.getRGB(x, y) & 0x808080) == 0x808080 ? 1 : 0;
		assertTrue(white > 1000);
	}

	/** Whether the 120 px square at left, top shows the file at x, y inside it (its colour there, give or take). */
	static boolean shows(BufferedImage image, int left, int top, String file, int x, int y) throws Exception {
		BufferedImage drawn = ImageIO.read(new java.io.File(file));
		int want = drawn.getRGB(x * drawn.getWidth() / 120, y * drawn.getHeight() / 120), got = image.getRGB(left + x, top + y);
		for (int shift = 0; shift < 24; shift += 8)
			if (Math.abs((got >> shift & 255) - (want >> shift & 255)) > 40)
				return false;
		return true;
	}

	/** The mean difference of the middle of the image (between the pictures, above the text) to an asset's. */
	static double distance(BufferedImage image, String asset) throws Exception {
		BufferedImage other = ImageIO.read(new java.io.File("src/main/assets/for_sharing/" + asset));
		double sum = 0;
		for (int y = 80; y < 300; y += 4)
			for (int x = 300; x < 500; x += 4)
				for (int shift = 0; shift < 24; shift += 8)
					sum += Math.abs((image.getRGB(x, y) >> shift & 255) - (other.getRGB(x, y) >> shift & 255));
		return sum;
	}
}
