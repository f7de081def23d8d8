/*
 * Fades one sound effect's tweenVolume toward endVolume with a tween started on the caller's
 * TweenManager, and reacts in onEvent when the engine calls it back. Unlike the music version, it
 * never starts playback. It only changes the volume of the instance the SoundPlayer started last,
 * and AudioManager2 uses matches and kill to replace an older fade on the same effect.
 */
package com.ixvolix.escape.audio;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.ixvolix.escape.data.Log2;

final class SoundDuckCallback implements TweenCallback
{
	private AudioManager2 audio = null;
	private boolean stopOnEnd = false;
	
	private SoundEffect sound;
	private float endVolume;
	private float duckVolume;
	private float duration;
	
	public SoundDuckCallback(AudioManager2 manager, SoundEffect sound, float duck, float end, float duration, boolean stopOnEnd)
	{
		this.audio = manager;
		this.stopOnEnd = stopOnEnd;
		this.sound = sound;
		this.endVolume = end;
		this.duckVolume = duck;
		this.duration = duration;
	}
	
	public final void kill(TweenManager manager)
	{
		int i = SoundEffect.indexOf(sound);
		manager.killTarget(audio.sounds[i].tweenVolume);
	}
	
	public final boolean matches(SoundEffect th)
	{
		return sound.equals(th);
	}
	
	public final void start(TweenManager manager)
	{
		int i = SoundEffect.indexOf(sound);
		
		// -1 means tween from the current volume
		if (duckVolume == -1)
		{
			Tween.to(audio.sounds[i].tweenVolume, -1, duration).target(endVolume).setCallback(this).start(manager);
		}
		else
		{
			audio.sounds[i].tweenVolume.setValue(duckVolume);
			// Pushes the duck value at once, because it differs from the player's last recorded
			// tween value unless the two are equal.
			audio.sounds[i].updateVolume();
			Tween.to(audio.sounds[i].tweenVolume, -1, duration).target(endVolume).setCallback(this).start(manager);
		}
		
		Log2.log("e", "SoundHelper", "ducking sound");
	}

	@Override
	public final void onEvent(int type, BaseTween<?> tween)
	{
		int i = SoundEffect.indexOf(sound);
		
		audio.sounds[i].applyVolume();
		
		// At an end volume of 0, stopOnEnd stops every instance and clears the looping flag;
		// otherwise Sound.pause pauses every instance, and the looping flag stays set, so pauseAll
		// and resumeAll will loop the effect again.
		if (type == TweenCallback.COMPLETE && endVolume == 0)
		{
			if (stopOnEnd)
				audio.sounds[i].stop();
			else
				audio.sounds[i].sound.pause();
		}
	}
	
}
