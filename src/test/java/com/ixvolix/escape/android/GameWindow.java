package com.ixvolix.escape.android;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ixvolix.escape.EscapeGame;

/**
 * The program's start on this machine: AndroidLauncher under Robolectric (the Android host), and the
 * EscapeGame it created drawn by libGDX's LWJGL3 backend in a real window, the activity staying its host.
 */
public final class GameWindow {
	/** Runs after each frame; returns true to close the window. */
	public interface Script {
		boolean frame(EscapeGame game, int frame);
	}

	public static AndroidLauncher launch(Intent intent) {
		return Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
	}

	/** Opens the window on the launcher's game; returns when it is closed or the script ends it. */
	public static void open(final AndroidLauncher launcher, final Script script) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Escape");
		config.setWindowedMode(1280, 720);
		config.setPreferencesConfig(System.getProperty("escape.prefs", ".prefs/"), com.badlogic.gdx.Files.FileType.External);
		new Lwjgl3Application(new ApplicationListener() {
			int frame;

			public void create() {
				launcher.game.create();
			}

			public void render() {
				// work that background threads posted to the Android main looper
				ShadowLooper.idleMainLooper();
				launcher.game.render();
				if (script != null && script.frame(launcher.game, ++frame))
					Gdx.app.exit();
			}

			public void resize(int width, int height) {
				launcher.game.resize(width, height);
			}

			public void pause() {
				launcher.game.pause();
			}

			public void resume() {
				launcher.game.resume();
			}

			public void dispose() {
				launcher.game.dispose();
			}
		}, config);
	}
}
