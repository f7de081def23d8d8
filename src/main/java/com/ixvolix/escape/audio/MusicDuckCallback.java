/*
 * Runs one volume fade for a single music track. start begins a Universal Tween Engine tween of
 * the track's MusicPlayer.tweenVolume toward endVolume on the given TweenManager and makes sure
 * the track is playing, and the engine then calls onEvent. AudioManager2 creates one for each
 * duckMusic call, finds callbacks for the same track with matches and ends their tweens with kill.
 */
package com.ixvolix.escape.audio;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.ixvolix.escape.data.Log2;

final class MusicDuckCallback implements TweenCallback
{
	private AudioManager2 audio = null;
	private boolean stopOnEnd = false;
	
	private MusicTrack track;
	private float endVolume;
	private float duckVolume;
	private float duration;
	
	public MusicDuckCallback(AudioManager2 manager, MusicTrack sound, float duck, float end, float duration, boolean stopOnEnd)
	{
		this.audio = manager;
		this.stopOnEnd = stopOnEnd;
		this.track = sound;
		this.endVolume = end;
		this.duckVolume = duck;
		this.duration = duration;
	}
	
	public final void kill(TweenManager manager)
	{
		int i = MusicTrack.indexOf(track);
		manager.killTarget(audio.musics[i].tweenVolume);
	}
	
	public final boolean matches(MusicTrack th)
	{
		return track.equals(th);
	}

	public final void start(TweenManager manager)
	{
		int i = MusicTrack.indexOf(track);
		
		// -1 means tween from the current volume
		if (duckVolume == -1)
		{
			Tween.to(audio.musics[i].tweenVolume, -1, duration).target(endVolume).setCallback(this).start(manager);
			
			// A track that is already playing keeps its position; the branch below calls play
			// without checking.
			if (!audio.musics[i].music.isPlaying())
				audio.musics[i].music.play();
		}
		else
		{
			audio.musics[i].tweenVolume.setValue(duckVolume);
			
			Tween.to(audio.musics[i].tweenVolume, -1, duration).target(endVolume).setCallback(this).start(manager);
			audio.musics[i].music.play();
		}
		
		Log2.log("e", "MsuicHelper", "ducking");
	}

	@Override
	public final void onEvent(int type, BaseTween<?> tween)
	{
		int i = MusicTrack.indexOf(track);
		
		// Pushes the latest tween value to the Music even if refreshVolumes has not run since.
		audio.musics[i].applyVolume();
		
		// Only a fade that ends at exactly 0 stops or pauses the track: stop makes the next play
		// start from the beginning, while pause keeps the position. A fade to any other level
		// leaves the track playing at that level.
		if (type == TweenCallback.COMPLETE && endVolume == 0)
		{
			if (stopOnEnd)
				audio.musics[i].music.stop();
			else
				audio.musics[i].music.pause();
		}
	}
	
}
