package com.google.b.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.b.a.i;

/**
 * Stand-in for the games sign-in helper (a sign-in service, not rebuilt): a user-started sign-in
 * f() succeeds at once; after that, each start a(Activity) signs in again without asking, also in
 * a later launch (the device keeps the account), until e() signs out; a start without it reports
 * a failed sign-in, as the real helper does. The listener hears of it on the main thread.
 */
public final class a_2 {
	private final i client = new i();
	private final android.content.SharedPreferences device;
	private c listener;
	private boolean signedIn;
	private boolean wantsSignIn;
	private int maxAutoSignInAttempts = 3;
	private boolean debug;

	public a_2(Activity activity, int clients) {
		device = activity.getSharedPreferences("games.standin", 0);
		wantsSignIn = device.getBoolean("signedIn", false);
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
		else if (listener != null)
			new Handler(Looper.getMainLooper()).post(listener::t);
	}

	/** The activity stopped. */
	public void d() {
		signedIn = false;
	}

	public void e() {
		wantsSignIn = false;
		signedIn = false;
		device.edit().putBoolean("signedIn", false).apply();
	}

	public void f() {
		wantsSignIn = true;
		device.edit().putBoolean("signedIn", true).apply();
		signIn();
	}

	private void signIn() {
		signedIn = true;
		if (debug)
			android.util.Log.d("games.standin", "signed in");
		if (listener != null)
			new Handler(Looper.getMainLooper()).post(listener::u);
	}
}
