/*
 * Wraps one libGDX Music and sets its volume as the product of three factors: the base volume
 * fixed at construction, a master "fade" volume supplied by AudioManager2, and tweenVolume, which
 * duck tweens animate. For example, base 0.5, fade 0.8 and tween 0.25 give a volume of 0.1.
 */
package com.ixvolix.escape.audio;

import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Disposable;

public final class MusicPlayer implements Disposable
{
	Music music;
	private float baseVolume = 1f;
	/**
	 * Stays 0 until startPlaying or setLoopVolume sets it, so applyVolume or updateVolume called
	 * before then mute the track.
	 */
	private float fadeVolume;
	public MutableFloat tweenVolume = new MutableFloat(1);
	public boolean ambient = false;
	private float lastFade = 1f;
	
	public MusicPlayer(Music music, float baseVolume)
	{
		this.music = music;
		this.baseVolume = baseVolume;
	}
	
	public final void applyVolume()
	{
		if (music != null)
			music.setVolume(fadeVolume * baseVolume * tweenVolume.floatValue());
	}

	public final void startPlaying(float fadeVolume)
	{
		this.fadeVolume = fadeVolume;
		music.setVolume(baseVolume * fadeVolume * tweenVolume.floatValue());
		music.play();
	}
	
	public final void updateVolume()
	{
		if (music != null)
		{
			// Only a change in the tween value triggers a resend; fadeVolume changes are pushed by
			// setLoopVolume and startPlaying instead.
			if (lastFade != tweenVolume.floatValue())
				music.setVolume(fadeVolume * baseVolume * tweenVolume.floatValue());
			
			lastFade = tweenVolume.floatValue();
		}
	}

	public final void setLoopVolume(float newVolume)
	{
		if (music != null)
		{
			fadeVolume = newVolume;
			music.setVolume(baseVolume * fadeVolume * tweenVolume.floatValue());
		}
	}
	
	@Override
	public final void dispose()
	{
		if (music != null)
			music.dispose();
	}	
}
