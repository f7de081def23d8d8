package com.ixvolix.escape.android;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the phone's other apps and activity starts: an activity of this app is created as
 * Android creates it (but AndroidLauncher, which the window shows), an intent for another app (store,
 * browser, share, Play Games) is a line on the console.
 */
@Implements(Instrumentation.class)
public class ShadowConsoleIntents extends ShadowInstrumentation {
	@Implementation
	protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
			Intent intent, int requestCode, Bundle options) {
		Instrumentation.ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
		android.content.ComponentName component = intent.getComponent();
		if (component == null || !component.getPackageName().equals(who.getPackageName())) {
			System.out.println("[intent] " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getType())
					+ (intent.hasExtra(Intent.EXTRA_TEXT) ? " " + intent.getStringExtra(Intent.EXTRA_TEXT) : ""));
		} else if (!component.getClassName().equals(AndroidLauncher.class.getName())) {
			System.out.println("[activity] " + component.getClassName());
			try {
				Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return result;
	}
}
