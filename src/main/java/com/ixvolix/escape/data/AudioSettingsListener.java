/*
 * Called with the AudioSettings instance each time its notifyListeners runs, which every setter
 * does.
 */
package com.ixvolix.escape.data;

public interface AudioSettingsListener {

	public void onAudioSettingsChanged(AudioSettings settings);
}
