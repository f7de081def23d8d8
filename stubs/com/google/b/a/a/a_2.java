package com.google.b.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.b.a.i;

/**
 * Stand-in for the games sign-in helper (a sign-in service, not rebuilt): a user-started sign-in
 * f() succeeds at once; after that, each start a(Activity) signs in again without asking, until
 * e() signs out. The listener hears of it on the main thread.
 */
public final class a_2 {
	private final i client = new i();
	private c listener;
	private boolean signedIn;
	private boolean wantsSignIn;
	private int maxAutoSignInAttempts = 3;
	private boolean debug;

	public a_2(Activity activity, int clients) {
	}

	/** Debug logging on or off. */
	public void a(boolean enabled) {
		debug = enabled;
	}

	/** How many times a start may sign in without the user asking; 0 only after a user sign-in. */
	public void b(int attempts) {
		maxAutoSignInAttempts = attempts;
	}

	public void a(c listener) {
		this.listener = listener;
	}

	public i a() {
		return client;
	}

	public boolean b() {
		return signedIn;
	}

	/** True when the last sign-in failed; the stand-in's sign-in does not fail. */
	public boolean c() {
		return false;
	}

	public void a(int requestCode, int resultCode) {
	}

	/** The activity started. */
	public void a(Activity activity) {
		if (wantsSignIn || maxAutoSignInAttempts > 0)
			signIn();
	}

	/** The activity stopped. */
	public void d() {
		signedIn = false;
	}

	public void e() {
		wantsSignIn = false;
		signedIn = false;
	}

	public void f() {
		wantsSignIn = true;
		signIn();
	}

	private void signIn() {
		signedIn = true;
		if (debug)
			android.util.Log.d("GameHelper", "signed in");
		if (listener != null)
			new Handler(Looper.getMainLooper()).post(listener::u);
	}
}
