package com.ixvolix.escape.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

/** The program's start (README): runs the game from AndroidLauncher until its window is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AppStart {
	@Test
	public void start() {
		Intent intent = new Intent();
		String push = System.getProperty("escape.push");
		if (push != null)
			intent.putExtra("com.parse.Data", push);
		GameWindow.open(GameWindow.launch(intent), null);
	}
}
