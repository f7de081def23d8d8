/*
 * Holds the camera width and a widescreen flag, loaded from preferences at construction and
 * written back only by save.
 */
package com.ixvolix.escape.data;

import util.NetworkUtil;
import com.badlogic.gdx.Preferences;

public final class CameraSettings {

	/** between 320 and 960 **/
	private float cameraWidth;
	private boolean widescreen;

	public CameraSettings() {
		load();
	}

	/***
	 * Update this class' state from settings persisted on disk.
	 */
	public void load() {
		// Defaults are width 640 and widescreen off; a stored width is not range-checked on load.
		cameraWidth = NetworkUtil.getPreferences().getFloat("k.jcw11", 640);
		widescreen  = NetworkUtil.getPreferences().getBoolean("k.lh36", false);
	}

	public void setCameraWidth(float cameraWidth) {
		// Clamps to 320..960, e.g. 1000 becomes 960 and 200 becomes 320.
		if (cameraWidth < 320) {
			cameraWidth = 320;
		} else if (cameraWidth > 960) {
			cameraWidth = 960;
		}
		this.cameraWidth = cameraWidth;
	}

	public void setWidescreen(boolean widescreen) {
		this.widescreen = widescreen;
	}

	public void save() {
		float camW = cameraWidth;

		Preferences prefs = NetworkUtil.getPreferences();
		prefs.putFloat("k.jcw11", camW);
		prefs.flush();

		boolean wide = widescreen;
		prefs = NetworkUtil.getPreferences();
		prefs.putBoolean("k.lh36", wide);
		prefs.flush();
	}

	public float getCameraWidth() {
		return cameraWidth;
	}

	public float getCameraOffset() {
		// Offset from a 1280 width, e.g. a width of 640 gives 640 and 960 gives 320.
		return 1280 - cameraWidth;
	}

	public boolean isWidescreen() {
		return widescreen;
	}
}
