package com.parse;

import android.content.Context;

/**
 * Stand-in for Parse's entry point (the game's server): remembers the application context, restores
 * the current user and installation, and starts looking for pushes addressed to this installation.
 * The data lives in memory, or in the JSON file named by the setting parse.store.
 */
public final class Parse {
	private Parse() {}

	public static void initialize(Context context, String applicationId, String clientKey) {
		ParseStore.start(context.getApplicationContext());
	}
}
