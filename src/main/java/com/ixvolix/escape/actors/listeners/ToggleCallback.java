/*
 * Receives separate boolean changes for sound and for music.
 */
package com.ixvolix.escape.actors.listeners;

public interface ToggleCallback {

	void onSoundChanged(boolean enabled);
	void onMusicChanged(boolean enabled);
}
