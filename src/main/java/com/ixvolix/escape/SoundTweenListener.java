package com.ixvolix.escape;

import com.ixvolix.escape.data.AudioSettings;
import com.ixvolix.escape.data.AudioSettingsListener;

/**
 * Applies changed audio settings to the music and sound volumes.
 */
final class SoundTweenListener implements AudioSettingsListener {

    // -----------------------------------------------------------------------
    // Configuration
    // -----------------------------------------------------------------------

    /**
     * The component whose sound player is updated.
     */
    private RunSession soundManager;

    /**
     * Constructs a listener for the supplied component.
     *
     * @param soundManager Must not be null.
     */
    SoundTweenListener(RunSession soundManager) {
        // Registered in RunSession's constructor after soundPlayer is set, and that
        // constructor's notifyListeners call applies the loaded settings at once. Both volumes
        // drop to 0 whenever ambient is disabled.
        this.soundManager = soundManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAudioSettingsChanged(AudioSettings settings) {
       soundManager.soundPlayer.setMusicVolume(settings.isAmbientEnabled() ? (settings.isMusicEnabled() ? settings.getMusicVolume() : 0f) : 0f);
       soundManager.soundPlayer.setAmbientVolume(settings.isAmbientEnabled() ? (settings.isSfxEnabled() ? settings.getSfxVolume() : 0f) : 0f);
    }
}
