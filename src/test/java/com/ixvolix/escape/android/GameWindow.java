package com.ixvolix.escape.android;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Instrumentation;
import android.content.Intent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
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

	/** A tap at window coordinates (y down), sent to the game's input processor as the window would. */
	public static void tap(int x, int y) {
		Gdx.input.getInputProcessor().touchDown(x, y, 0, Input.Buttons.LEFT);
		Gdx.input.getInputProcessor().touchUp(x, y, 0, Input.Buttons.LEFT);
	}

	/** A tap on the middle of an actor that is on a stage. */
	public static void tap(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(at);
		tap((int) at.x, (int) at.y);
	}

	/** Where each actor stood when tapStill last saw it. */
	private static final java.util.Map<Actor, Vector2> seen = new java.util.WeakHashMap<>();

	/**
	 * Taps actor once a tap would reach it: it stands where it stood at the call before (a frame ago), and
	 * what the stage hits there is its button (itself or the first parent with a listener) or inside it.
	 * False, with no tap, till then.
	 */
	public static boolean tapStill(Actor actor) {
		if (actor == null)
			return false;
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		if (!at.equals(seen.put(actor, at)))
			return false;
		Actor button = actor;
		while (button != null && button.getListeners().size == 0)
			button = button.getParent();
		Actor hit = button == null ? null : actor.getStage().hit(at.x, at.y, true);
		if (hit == null || !hit.isDescendantOf(button))
			return false;
		tap(actor);
		return true;
	}

	/**
	 * Types text into the focused field a letter at a time, as a user does: the next letter once ready
	 * (the list has answered the one before). True when the field holds all of it.
	 */
	public static boolean type(com.badlogic.gdx.scenes.scene2d.ui.TextField field, String text, boolean ready) {
		if (ready && field.getText().length() < text.length())
			Gdx.input.getInputProcessor().keyTyped(text.charAt(field.getText().length()));
		return field.getText().equals(text);
	}

	public static void key(int keycode) {
		Gdx.input.getInputProcessor().keyDown(keycode);
		Gdx.input.getInputProcessor().keyUp(keycode);
	}

	/** The first actor under root (depth first) that is visible with all its parents and satisfies test. */
	public static Actor find(Group root, java.util.function.Predicate<Actor> test) {
		for (Actor child : root.getChildren()) {
			if (!child.isVisible())
				continue;
			if (test.test(child))
				return child;
			if (child instanceof Group) {
				Actor found = find((Group) child, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * A script that runs the steps in turn, each from the 30th frame after the one before it has
	 * finished (so panels have moved in), again every frame until it returns true. done[0] counts
	 * the steps done; the window closes when all are done or after 3000 frames.
	 */
	@SafeVarargs
	public static Script steps(final int[] done, final java.util.function.Predicate<EscapeGame>... steps) {
		final int[] since = { 0 };
		return (game, frame) -> {
			if (done[0] < steps.length && ++since[0] > 30 && steps[done[0]].test(game)) {
				done[0]++;
				since[0] = 0;
			}
			return done[0] == steps.length || frame > 3000;
		};
	}

	/** The application whose data was last restored from escape.prefs. */
	private static Object restored;

	/** The folder that keeps the app's Android data between starts, as the phone does: escape.prefs. */
	private static File prefs() {
		return new File(System.getProperty("escape.prefs", ".prefs/"));
	}

	/** Copies the folder's files into to, over those already there. */
	private static void copy(File from, File to) throws IOException {
		try (java.util.stream.Stream<Path> paths = Files.walk(from.toPath())) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.toPath().resolve(from.toPath().relativize(path).toString());
				if (Files.isDirectory(path))
					Files.createDirectories(target);
				else
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** A new phone: the app's data kept in a new, empty escape.prefs folder. */
	public static void newPhone() throws IOException {
		System.setProperty("escape.prefs", Files.createTempDirectory("prefs") + "/");
	}

	/** Builds the activity as Android starts it, on the app's data kept from the start before. */
	public static AndroidLauncher launch(Intent intent) {
		if (restored != RuntimeEnvironment.getApplication()) {
			restored = RuntimeEnvironment.getApplication();
			try {
				if (prefs().isDirectory())
					copy(prefs(), RuntimeEnvironment.getApplication().getDataDir());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
	}

	/**
	 * Opens the window on the launcher's game; returns when it is closed or the script ends it. The window
	 * pauses and resumes the activity as the phone would (minimised, restored) and finishes it when it
	 * closes; the app's data is then kept in escape.prefs.
	 */
	public static void open(final AndroidLauncher launcher, final Script script) {
		final Instrumentation android = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Escape");
		config.setWindowedMode(1280, 720);
		// a phone's frame rate (unlimited otherwise, as vsync does nothing under Xvfb), so that frame counts
		// in scripts stand for the same time however loaded the machine is
		config.setForegroundFPS(60);
		try {
			new Lwjgl3Application(new ApplicationListener() {
				int frame;
				boolean paused;
				com.badlogic.gdx.Application app;
				com.badlogic.gdx.Graphics graphics;
				com.badlogic.gdx.Input input;
				com.badlogic.gdx.Files files;
				com.badlogic.gdx.Audio audio;

				public void create() {
					app = Gdx.app;
					graphics = Gdx.graphics;
					input = Gdx.input;
					files = Gdx.files;
					audio = Gdx.audio;
					launcher.game.create();
				}

				public void render() {
					// the activity's onResume points Gdx at its own backend again: the window's stays, but
					// for links, which the activity opens as Android does
					Gdx.app = app;
					Gdx.graphics = graphics;
					Gdx.input = input;
					Gdx.files = files;
					Gdx.net = launcher.getNet();
					Gdx.audio = audio;
					// what was posted to the activity's own loop (its GL thread never draws here), e.g.
					// by a sign-in answered before the window opened
					com.badlogic.gdx.utils.Array<Runnable> posted = launcher.getRunnables();
					synchronized (posted) {
						for (Runnable runnable : posted)
							app.postRunnable(runnable);
						posted.clear();
					}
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
					if (!paused)
						android.callActivityOnPause(launcher);
					paused = true;
				}

				public void resume() {
					if (paused)
						android.callActivityOnResume(launcher);
					paused = false;
				}

				public void dispose() {
					launcher.game.dispose();
				}
			}, config) {
				@Override
				public com.badlogic.gdx.Preferences getPreferences(String name) {
					// one store, as on the phone: the activity's
					return launcher.getPreferences(name);
				}
			};
		} finally {
			// the closed window freed its GLFW error callback, which GLFW would hand on to the next window
			org.lwjgl.glfw.GLFW.nglfwSetErrorCallback(0);
			if (!launcher.isFinishing()) {
				launcher.finish();
				android.callActivityOnStop(launcher);
				android.callActivityOnDestroy(launcher);
			}
			try {
				copy(RuntimeEnvironment.getApplication().getDataDir(), prefs());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
