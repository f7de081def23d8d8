/*
 * Keeps the enabled flags, volumes and limits for music, sound effects and ambient audio, read
 * from the shared preferences at construction. Each setter updates memory and then notifies every
 * registered listener; nothing reaches disk until save is called, and load overwrites unsaved
 * changes with the stored values.
 */
package com.ixvolix.escape.data;

import util.NetworkUtil;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

/***
 * Holds the audio settings data.
 */
public final class AudioSettings {

	/**
	 * Registered observers, compared by identity and called in the order they were added.
	 */
	private Array<AudioSettingsListener> listeners;
	private boolean sfxEnabled;
	private boolean musicEnabled;
	private boolean ambientEnabled;
	private float musicVolume;
	private float sfxVolume;
	private int musicLimit;
	private int sfxLimit;

	public AudioSettings() {
		listeners = new Array<AudioSettingsListener>();
		load();
	}

	/**
	 * Runs even when a setter stored an unchanged value, so listeners must tolerate repeated
	 * calls.
	 */
	public void notifyListeners() {
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).onAudioSettingsChanged(this);
		}
	}

	public void addListener(AudioSettingsListener listener) {
		// The identity check keeps a listener from being added twice and therefore notified twice
		// per change.
		if (!listeners.contains(listener, true)) {
			listeners.add(listener);
		}
	}

	public void removeListener(AudioSettingsListener listener) {
		listeners.removeValue(listener, true);
	}

	public void setAmbientEnabled(boolean ambientEnabled) {
		this.ambientEnabled = ambientEnabled;
		notifyListeners();
	}

	public void setMusicEnabled(boolean musicEnabled) {
		this.musicEnabled = musicEnabled;
		notifyListeners();
	}

	public void setSfxEnabled(boolean sfxEnabled) {
		this.sfxEnabled = sfxEnabled;
		notifyListeners();
	}

	/**
	 * NaN becomes 0 and the volume is clamped to 0..1, e.g. 1.5 stores 1.0 and -0.2 stores 0.0;
	 * limit is stored as given with no range check.
	 */
	public void setMusicVolume(float volume, int limit) {
		if (Float.isNaN(volume)) {
			volume = 0;
		}

		this.musicVolume = volume;

		if (musicVolume > 1.0f) {
			musicVolume = 1.0f;
		} else if (musicVolume < 0.0f) {
			musicVolume = 0.0f;
		}

		musicLimit = limit;

		notifyListeners();
	}

	/**
	 * Same NaN handling and 0..1 clamping as setMusicVolume, then logs the stored volume before
	 * notifying.
	 */
	public void setSfxVolume(float volume, int limit) {

		if (Float.isNaN(volume)) {
			volume = 0;
		}

		this.sfxVolume = volume;

		if (sfxVolume > 1.0f) {
			sfxVolume = 1.0f;
		} else if (sfxVolume < 0.0f) {
			sfxVolume = 0.0f;
		}

		sfxLimit = limit;

		Log2.log("sfxVol:" + sfxVolume);

		notifyListeners();
	}

	public boolean isAmbientEnabled() {
		return ambientEnabled;
	}

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	public boolean isSfxEnabled() {
		return sfxEnabled;
	}

	/**
	 * Missing keys fall back to all audio enabled, full volume 1 and limits of 8; stored volumes
	 * are not clamped here.
	 */
	public void load() {
		sfxEnabled = NetworkUtil.getPreferences().getBoolean("k.sfx6", true);
		musicEnabled = NetworkUtil.getPreferences().getBoolean("k.m7", true);
		ambientEnabled = NetworkUtil.getPreferences().getBoolean("k.lmy8", true);
		musicVolume = NetworkUtil.getPreferences().getFloat("k.mvl10", 1);
		sfxVolume = NetworkUtil.getPreferences().getFloat("k.sfvl9", 1);
		musicLimit = NetworkUtil.getPreferences().getInteger("k.msl35", 8);
		sfxLimit = NetworkUtil.getPreferences().getInteger("k.sfsl34", 8);
	}

	/**
	 * Writes each of the seven values under the same keys load reads, flushing after every put, so
	 * each value is persisted before the next is written.
	 */
	public void save() {
		boolean amb = ambientEnabled;

		Preferences prefs = NetworkUtil.getPreferences();
		prefs.putBoolean("k.lmy8", amb);
		prefs.flush();

		boolean sfx = sfxEnabled;

		prefs = NetworkUtil.getPreferences();
		prefs.putBoolean("k.sfx6", sfx);
		prefs.flush();

		boolean music = musicEnabled;

		prefs = NetworkUtil.getPreferences();
		prefs.putBoolean("k.m7", music);
		prefs.flush();

		float m_volume = musicVolume;

		prefs = NetworkUtil.getPreferences();
		prefs.putFloat("k.mvl10", m_volume);
		prefs.flush();

		float s_volume = sfxVolume;

		prefs = NetworkUtil.getPreferences();
		prefs.putFloat("k.sfvl9", s_volume);
		prefs.flush();

		int s_limit = sfxLimit;
		prefs = NetworkUtil.getPreferences();
		prefs.putInteger("k.sfsl34", s_limit);
		prefs.flush();

		int m_limit = musicLimit;

		prefs = NetworkUtil.getPreferences();
		prefs.putInteger("k.msl35", m_limit);
		prefs.flush();
	}

	public float getMusicVolume() {
		return musicVolume;
	}

	public int getMusicLimit() {
		return musicLimit;
	}

	public float getSfxVolume() {
		return sfxVolume;
	}

	public int getSfxLimit() {
		return sfxLimit;
	}
}
