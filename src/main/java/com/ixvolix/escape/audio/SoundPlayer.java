/*
 * Wraps one libGDX Sound and keeps the id of the instance it started last, so tween-driven volume
 * changes reach that instance only. The volume is the base volume times the master volume passed
 * to play or loop times tweenVolume, and the looping flag tells AudioPauser which sounds to
 * restart.
 */
package com.ixvolix.escape.audio;

import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public final class SoundPlayer implements Disposable
{
	Sound sound;
	private float volume;
	/**
	 * Stays -1 until the first play or loop call, and applyVolume and updateVolume do nothing
	 * while it is -1.
	 */
	private long soundId = -1;
	private float baseVolume = 1f;
	public MutableFloat tweenVolume = new MutableFloat(1);
	
	private boolean looping = false;
	
	private float lastFade = 1f;
	
	public SoundPlayer(Sound sound, float baseVolume)
	{
		this.sound = sound;
		this.baseVolume = baseVolume;
	}
	
	public final long play(float volume)
	{
		this.volume = volume;
		soundId = sound.play(baseVolume * volume * tweenVolume.floatValue());
		return soundId;
	}
	
	/**
	 * Sound.stop without an id stops every instance of this sound; soundId is kept, so later
	 * setVolume calls target an instance that has already ended.
	 */
	public final void stop()
	{
		if (sound != null)
			sound.stop();
		
		looping = false;
	}

	public final long loop(float volume)
	{
		looping = true;
		this.volume = volume;
		// Each call starts a new instance and replaces the stored id, so earlier instances keep
		// playing but no longer follow tween changes.
		soundId = sound.loop(baseVolume * volume * tweenVolume.floatValue());
		return soundId;
	}
	
	public final boolean isLooping() { return looping; }
	
	public final void applyVolume()
	{
		if (sound != null && soundId != -1)
			sound.setVolume(soundId, volume * baseVolume * tweenVolume.floatValue());
	}
	
	public final void updateVolume()
	{
		if (sound != null && soundId != -1)
		{
			if (lastFade != tweenVolume.floatValue())
				sound.setVolume(soundId, volume * baseVolume * tweenVolume.floatValue());
			
			lastFade = tweenVolume.floatValue();
		}
	}
	
	@Override
	public final void dispose()
	{
		if (sound != null)
			sound.dispose();
	}
}
