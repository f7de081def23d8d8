/*
 * Pauses and later restarts the audio of an AudioManager2, recording by array index which music
 * tracks were playing and which sounds were looping. pause and resume must alternate: while
 * paused, a second pause returns at once and keeps the first recorded set, and resume does nothing
 * unless pause ran first.
 */
package com.ixvolix.escape.audio;

import java.util.ArrayList;

public final class AudioPauser
{
	private ArrayList<Integer> pausedMusics;
	private ArrayList<Integer> pausedSounds;
	private boolean paused = false;

	public final void pause(AudioManager2 audio)
	{
		if (paused)
			return;

		if (pausedMusics == null)
			pausedMusics = new ArrayList<Integer>();
		pausedMusics.clear();

		for (int i = 0; i < audio.musics.length; i++)
		{
			if (audio.musics[i] != null && audio.musics[i].music != null && audio.musics[i].music.isPlaying())
			{
				pausedMusics.add(new Integer(i));
				audio.musics[i].music.pause();
			}
		}

		if (pausedSounds == null)
			pausedSounds = new ArrayList<Integer>();
		pausedSounds.clear();

		for (int i = 0; i < audio.sounds.length; i++)
		{
			if (audio.sounds[i] != null && audio.sounds[i].isLooping())
			{
				pausedSounds.add(new Integer(i));
				// Looping sounds are stopped rather than paused, so resume starts them again from
				// the beginning; one-shot sounds are not recorded and are not brought back.
				audio.sounds[i].stop();
			}
		}

		paused = true;
	}

	public final void resume(AudioManager2 audio)
	{
		if (!paused || pausedMusics == null || pausedSounds == null)
			return;

		for (int i = 0; i < pausedMusics.size(); i++)
		{
			int index = pausedMusics.get(i);
			// Resumed tracks use the current master volumes, so volume changes made while paused
			// take effect here.
			audio.musics[index].startPlaying(audio.musics[index].ambient ? audio.ambientVolume : audio.musicVolume);
		}

		for (int i = 0; i < pausedSounds.size(); i++)
		{
			int index = pausedSounds.get(i);
			audio.sounds[index].loop(audio.ambientVolume);
		}

		paused = false;
	}
}
