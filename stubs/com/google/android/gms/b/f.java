package com.google.android.gms.b;

import android.content.Context;

/**
 * Stand-in for Play services' availability check: the stand-ins are always there (0 = success).
 */
public final class f {
	private f() {}

	public static int a(Context context) {
		return 0;
	}
}
