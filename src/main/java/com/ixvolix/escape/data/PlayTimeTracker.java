package com.ixvolix.escape.data;

import util.NetworkUtil;
import com.badlogic.gdx.Preferences;
import com.ixvolix.escape.RunSession;
import com.ixvolix.escape.entity.hazard.GameState;

public final class PlayTimeTracker {

	private float pendingPlayTime = 0;

	public static boolean checkPlayTimeThreshold() {
		// the accumulated play time is reset once it passes the threshold
		boolean enoughTimeToSpawnBadge = false;
		// Passes only when the stored total is strictly greater than 60 * 8 = 480, counted in the
		// same unit as the delta given to addRunningTime.
		if (NetworkUtil.getPreferences().getFloat("k.gpt15", 0) > 60f * 8f) {

			Preferences prefs = NetworkUtil.getPreferences();
			// The total is reset before the flag is checked, so a new window starts even when this
			// returns false.
			prefs.putFloat("k.gpt15", 0);
			prefs.flush();

			// only reported while the "k.rdnaaa16" flag has not been set
			if (!NetworkUtil.getPreferences().getBoolean("k.rdnaaa16", false)) {
				enoughTimeToSpawnBadge = true;
			}
		}

		return enoughTimeToSpawnBadge;
	}

	public void flushPlayTime() {
		float tempT = pendingPlayTime;

		Preferences prefs = NetworkUtil.getPreferences();
		float newTime = prefs.getFloat("k.gpt15", 0.0f) + tempT;
		prefs.putFloat("k.gpt15", newTime);

		// incremental counter, tracks the grand total time of playtime
		float temp1 = prefs.getFloat("k.tgpt15", 0.0f);
		temp1 = temp1 + tempT;
		prefs.putFloat("k.tgpt15", temp1);

		prefs.flush();
		// Pending time is cleared only after both totals are written and flushed, so each flush
		// counts it once.
		pendingPlayTime = 0f;
	}

	public void addRunningTime(com.ixvolix.escape.RunSession sm, float delta) {
		// Only these four running states add time; any other state leaves the pending total
		// unchanged.
		if (sm.uiState.state.equals(GameState.running_normally) ||
				sm.uiState.state.equals(GameState.running_sky) ||
				sm.uiState.state.equals(GameState.running_warpping_distance) ||
				sm.uiState.state.equals(GameState.running_warpping_sky)) {
			pendingPlayTime = pendingPlayTime + delta;
		}
	}

}
