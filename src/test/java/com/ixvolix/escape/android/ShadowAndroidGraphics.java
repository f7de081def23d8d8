package com.ixvolix.escape.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;

/**
 * Stand-in for the device's GL ES check: Robolectric has no EGL. Its GL thread never draws, so the
 * activity's pause and resume reach the game as that thread would hand them on: pause at once
 * (the activity waits for it), resume before the next frame.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@RealObject
	private Object graphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void pause() {
		((AndroidApplicationBase) ReflectionHelpers.getField(graphics, "app")).getApplicationListener().pause();
	}

	@Implementation
	protected void resume() {
		final AndroidApplicationBase app = ReflectionHelpers.getField(graphics, "app");
		Gdx.app.postRunnable(() -> app.getApplicationListener().resume());
	}
}
