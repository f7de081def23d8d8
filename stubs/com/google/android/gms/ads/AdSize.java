package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's AdSize: only the smart banner, which takes a tenth of the screen's
 * height.
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {}

	public int getHeightInPixels(Context context) {
		return Math.round(context.getResources().getDisplayMetrics().heightPixels / 10f);
	}
}
