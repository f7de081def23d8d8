package com.ixvolix.escape.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import android.widget.Toast;

/** Stand-in for the phone's screen where toasts show: each toast shown is a line on the console. */
@Implements(Toast.class)
public class ShadowConsoleToast extends ShadowToast {
	@Implementation
	protected void show() {
		super.show();
		System.out.println("[toast] " + getTextOfLatestToast());
	}
}
