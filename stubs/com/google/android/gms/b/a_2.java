package com.google.android.gms.b;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for Play services' ConnectionResult: a() tells whether the failure has a resolution,
 * a(Activity,int) starts it. The stand-ins' failures have none.
 */
public final class a_2 {
	public boolean a() {
		return false;
	}

	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("no resolution");
	}
}
