/*
 * Tweens one MutableFloat between 0 and 1 and maps it onto BlurEffect's threshold and combine
 * filters. Callers start animate with IN or OUT and a TweenManager, then call apply each frame.
 * When the tween completes, state goes back to NONE and the event is passed on to the optional
 * callback.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;
import com.ixvolix.escape.effects.BlurEffect;

public final class BlurTransition implements TweenCallback {

	private TweenCallback callback;
	private MutableFloat value = new MutableFloat(0);
	private int state;

	public BlurTransition() {
		reset(BlurTransition.NONE);
	}

	private void reset(int state) {
		animate(BlurTransition.NONE, null, 0f, 0f);
	}

	/**
	 * IN restarts from 0 and eases to 1 with Expo.OUT. OUT eases from the current value down to 0
	 * with Quad.IN. NONE starts nothing, so reset may pass a null manager.
	 */
	public void animate(int state, TweenManager manager, float duration,
			float delay) {
		this.state = state;
		if (state == IN) {

			value.setValue(0);

			Tween.to(value, -1, duration)
					.target(1)
					.delay(delay)
					.ease(Expo.OUT).setUserData("in").setCallback(this)
					.start(manager);

		} else if (state == OUT) {

			Tween.to(value, -1, duration).target(0)
					.delay(delay)
					.ease(Quad.IN).setUserData("out").setCallback(this)
					.start(manager);
		}
	}

	public final static int IN = 0, OUT = 1, NONE = 3;

	public void setCallback(TweenCallback callback) {
		this.callback = callback;
	}

	/**
	 * At value 0.5 this sets distortion 0.5, zoom 1, bloom intensity 0.75, base intensity and
	 * saturation 0.5, and bloom saturation 0.7.
	 */
	public void apply(BlurEffect blurEffect) {
		blurEffect.thresholdFilter.setDistortion(value.floatValue() * 1f);
		blurEffect.thresholdFilter.setZoom(1f - 0f * value.floatValue());
		blurEffect.combineFilter.setBloomIntensity(1.5f * value.floatValue());
		blurEffect.combineFilter.setBaseIntensity(1f - value.floatValue());
		blurEffect.combineFilter.setBaseSaturation(1f - value.floatValue());
		blurEffect.combineFilter.setBloomSaturation(1f - 0.6f * value.floatValue());
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (type == COMPLETE) {
			reset(NONE);
		}
		if (callback != null) {
			callback.onEvent(type, source);
		}
	}
}
