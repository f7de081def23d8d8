/*
 * Holds the game's music and sound players in arrays indexed by enum declaration position, filling
 * only the slots for the tracks and effects passed to the constructor, and routes play, stop,
 * pause, duck and volume requests to them. Two master volumes, ambient and music, live here and
 * are multiplied by each player's base volume and tween volume; AudioPauser reads them back when
 * it resumes. Each duck call kills any running fade on the same track or effect and starts a new
 * MusicDuckCallback or SoundDuckCallback on the caller's TweenManager, which animates the player's
 * tweenVolume. Between tween callbacks, only refreshVolumes pushes changed tween values to the
 * Music and Sound objects.
 */
package com.ixvolix.escape.audio;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.AssetPaths;
import com.ixvolix.escape.data.Log2;

import java.util.ArrayList;

public final class AudioManager2 implements Disposable
{
	/**
	 * Slots are null for tracks not passed to the constructor, and the play, stop and duck methods
	 * do not check for null, so callers may only use tracks and effects that were loaded.
	 */
	public MusicPlayer[] musics;
	public SoundPlayer[] sounds;
	
	private ArrayList<MusicDuckCallback> musicDucks = new ArrayList<MusicDuckCallback>();
	private ArrayList<SoundDuckCallback> soundDucks = new ArrayList<SoundDuckCallback>();
	
	/**
	 * Package-private so AudioPauser can reuse the current master volumes when it restarts audio.
	 */
	float ambientVolume = 1f;
	float musicVolume = 1f;
	private AudioPauser pauser = new AudioPauser();

	public AudioManager2(final AssetManager manager, SoundEffect[] sfxToLoad, float[] sfxVolumes, MusicTrack[] track, float[] musicVolumes, boolean[] ambientTracks)
	{	
		// load sound effects
		sounds = new SoundPlayer[SoundEffect.values().length]; // so that we can  access sounds by enum
		
		for (int i = 0; i < sfxToLoad.length; i++) // only as many as you ask for
		{
			// The slot follows the enum position and matches AssetPaths.sfxFiles, while
			// sfxVolumes[i] pairs with the i-th requested effect, so sfxVolumes must be at least
			// as long as sfxToLoad.
			int index = SoundEffect.indexOf(sfxToLoad[i]);
			// AssetManager.get needs the asset to be fully loaded beforehand, or it throws.
			sounds[index] = new SoundPlayer(manager.get(AssetPaths.sfxFiles[index], Sound.class), sfxVolumes[i]);
		}
		
		// load music
		musics = new MusicPlayer[MusicTrack.values().length]; // so that we can  access music by enum
		
		for (int i = 0; i < track.length; i++) // only as many as you ask for
		{
			int index = MusicTrack.indexOf(track[i]);
			musics[index] = new MusicPlayer(manager.get(AssetPaths.musicFiles[index], Music.class), musicVolumes[i]);
			// The ambient flag decides whether the track follows ambientVolume or musicVolume,
			// both here and in AudioPauser.resume.
			musics[index].ambient = ambientTracks[i];
		}
	}
	
	@Override
	public final void dispose()
	{
	}

	/**
	 * Each player calls setVolume only when its tween value has changed since its last update, so
	 * calling this often costs little while nothing is fading.
	 */
	public final void refreshVolumes()
	{
		for (int i = 0; i < musics.length; i++)
			if (musics[i] != null)
				musics[i].updateVolume();
		
		for (int i = 0; i < sounds.length; i++)
			if (sounds[i] != null)
				sounds[i].updateVolume();
	}
	
	/**
	 * Only non-ambient tracks are changed; the stored value is also used by later playMusic and
	 * resume calls.
	 */
	public final void setMusicVolume(float vol)
	{
		musicVolume = vol;
		
		for (int i = 0; i < musics.length; i++)
			if (musics[i] != null && ! musics[i].ambient)
				musics[i].setLoopVolume(musicVolume);
	}
	
	public final void stopMusic(MusicTrack track)
	{
		musics[MusicTrack.indexOf(track)].music.stop();
	}
	
	/**
	 * Example: duckMusic(rain, 0.2f, 0f, 2f, tm, true) kills any running rain fade, sets its tween
	 * volume to 0.2, tweens it to 0 over 2 time units and stops the track when the tween
	 * completes.
	 */
	public final void duckMusic(MusicTrack track, float startVolume, float endVolume, float duration, TweenManager manager, boolean stopOnComleted)
	{
		ArrayList<MusicDuckCallback> different = new ArrayList<MusicDuckCallback>();
		
		// remove all duck callbacks of the same music and leave all others
		for (int i = 0; i < musicDucks.size(); i++)
		{
			// Killing the old tween before a new one starts keeps two fades from writing the same
			// tweenVolume.
			if (musicDucks.get(i).matches(track) == false)
			{
				different.add(musicDucks.get(i));
			}
			else
			{
				musicDucks.get(i).kill(manager);
			}
		}
		
		musicDucks.clear();
		musicDucks.addAll(different);
		
		// startVolume is written and pushed to the Music right away, before the new tween is
		// created.
		musics[MusicTrack.indexOf(track)].tweenVolume.setValue(startVolume);
		musics[MusicTrack.indexOf(track)].updateVolume();
		
		MusicDuckCallback callback = new MusicDuckCallback(this, track, startVolume, endVolume, duration, stopOnComleted);
		callback.start(manager);
		
		// Entries stay in the list after their tween completes and leave it only when the same
		// track is ducked again.
		musicDucks.add(callback);
	}
	
	/**
	 * A start volume of -1 makes MusicDuckCallback.start tween from the current value instead of
	 * setting one.
	 */
	public final void duckMusic(MusicTrack track, float endVolume, float duration, TweenManager manager, boolean stopOnCompleted)
	{
		duckMusic(track, -1f, endVolume, duration, manager, stopOnCompleted);
	}
	
	public final void playMusic(final MusicTrack track, boolean looping, boolean pausePrevious)
	{
		int i = MusicTrack.indexOf(track);
		
		musics[i].music.setLooping(looping);
		// The tween volume is reset to 1 so that an earlier duck down to 0 does not keep the
		// restarted track silent.
		musics[i].tweenVolume.setValue(1f);
		// Example: base volume 0.5 and musicVolume 0.8 on a non-ambient track give setVolume(0.4).
		musics[i].startPlaying(musics[i].ambient ? ambientVolume : musicVolume);
		
		Log2.log("e", "music helper", "just started playing music " + i + " ; vol : " + musicVolume);
	}
	
	/**
	 * SoundPlayer.stop stops every instance of the effect and clears its looping flag, so pauseAll
	 * will not restart it.
	 */
	public final void stopSound(SoundEffect sound)
	{
		sounds[SoundEffect.indexOf(sound)].stop();
	}
	
	public final void duckSound(SoundEffect track, float startVolume, float endVolume, float duration, TweenManager manager, boolean stopOnComleted)
	{
		ArrayList<SoundDuckCallback> different = new ArrayList<SoundDuckCallback>();
		
		// remove all duck callbacks of the same sound and leave all others
		for (int i = 0; i < soundDucks.size(); i++)
		{
			if (soundDucks.get(i).matches(track) == false)
			{
				different.add(soundDucks.get(i));
			}
			else
			{
				soundDucks.get(i).kill(manager);
			}
		}
		
		soundDucks.clear();
		soundDucks.addAll(different);
		
		sounds[SoundEffect.indexOf(track)].tweenVolume.setValue(startVolume);
		sounds[SoundEffect.indexOf(track)].updateVolume();
		
		SoundDuckCallback callback = new SoundDuckCallback(this, track, startVolume, endVolume, duration, stopOnComleted);
		callback.start(manager);
				
		soundDucks.add(callback);
	}
	
	public final void duckSound(SoundEffect track, float endVolume, float duration, TweenManager manager, boolean stopOnCompleted)
	{
		duckSound(track, -1f, endVolume, duration, manager, stopOnCompleted);
	}
	
	/**
	 * Sound effects always use ambientVolume as their master volume; pausePrevious stops every
	 * running instance of this effect first.
	 */
	public final void playSound(SoundEffect sound, boolean looping, boolean pausePrevious)
	{
		Log2.log("id : " + sound.toString());
		if (pausePrevious)
			sounds[SoundEffect.indexOf(sound)].stop();
		
		if (looping)
		{
			int i = SoundEffect.indexOf(sound);
			sounds[i].loop(ambientVolume);
		}
		else
			sounds[SoundEffect.indexOf(sound)].play(ambientVolume);
	}
	
	/**
	 * Always plays the effect once. A negative pitch is scaled by 5 and a positive one by 10, then
	 * added to 1: 0.05 gives 1.5 and -0.1 gives 0.5, while 0 leaves the default pitch.
	 */
	public final void playSoundWithPitch(SoundEffect sound, boolean looping, boolean pausePrevious, float volume, float pitch)
	{
		Log2.log("id : " + sound.toString());
		int i = SoundEffect.indexOf(sound);
		
		long id = sounds[i].play(ambientVolume * volume);
		
		if (pitch != 0)
		{
			if (pitch < 0)
				pitch *= 5;
			else
				pitch *= 10;
				
			pitch =  1 + pitch;
			sounds[i].sound.setPitch(id, pitch);
		}
	}
	
	public final void pauseAll()
	{
		pauser.pause(this);
	}
	
	/**
	 * Only ambient music tracks are changed now; sounds that are already playing keep their
	 * volume, and later play and loop calls use the new value.
	 */
	public final void setAmbientVolume(float vol)
	{
		ambientVolume = vol;
		
		for (int i = 0; i < musics.length; i++)
			if (musics[i] != null && musics[i].ambient)
				musics[i].setLoopVolume(ambientVolume);
	}

	public final void pauseMusic(MusicTrack track)
	{
		musics[MusicTrack.indexOf(track)].music.pause();
	}

	public final void resumeAll()
	{
		pauser.resume(this);
	}
	
	/**
	 * Returns false for a track that is paused or stopped.
	 */
	public final boolean isMusicPlaying(MusicTrack track)
	{
		return musics[MusicTrack.indexOf(track)].music.isPlaying();
	}
}
