/*
 * Runs a one-shot squeeze on two ParallaxLayer objects and reports when it ends. startTween
 * captures the layers' current x scales and yoyo-tweens them to 1 and back, and also tweens the
 * public scale to 1.23 and back. While phase is 0, update copies the tweened x values onto the
 * layers. When the x tween completes, onEvent returns to phase 1 and notifies the FinishListener.
 */
package com.ixvolix.escape.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.c.a.parallax.ParallaxLayer;

public final class EvilCubeTweener implements TweenCallback {
	public MutableFloat scale;
	
	private FinishListener listener;
	public int phase;  // 0 while tweening, 1 when idle
	
	@SuppressWarnings("unused")
	private float timer;
	/**
	 * Tweened copies of the two layers' x scales, which update writes back while phase is 0.
	 */
	private MutableFloat offsetX;
	private MutableFloat offsetY;
	
	public EvilCubeTweener(FinishListener listener) {
		initTweens(1, 1);
		setPhase(1);
		this.listener = listener;
	}
	
	private void initTweens(float offsetX, float offsetY) {
		this.offsetX = new MutableFloat(offsetX);
		this.offsetY = new MutableFloat(offsetY);
		scale = new MutableFloat(1);
	}
	
	private void setPhase(int phase) {
		this.phase = phase;
		timer = 0;  // start time
	}
	
	public final void update(ParallaxLayer jumpSqueeze,
			ParallaxLayer burpSqueeze,
			float delta) {
		timer += delta;
		
		if (phase == 0) {
			// squeezing
			jumpSqueeze.setScale(offsetX.floatValue(),
				jumpSqueeze.getScale().y);
			burpSqueeze.setScale(offsetY.floatValue(),
				burpSqueeze.getScale().y);
		}
	}
	
	public final void startTween(ParallaxLayer jumpSqueeze,
			ParallaxLayer burpSqueeze,
			TweenManager tweenMgr) {
		// A call made while a squeeze runs does nothing, so tweens never overlap.
		if (phase != 0) {
			FinishListener l = listener;
			initTweens(jumpSqueeze.getScale().x, burpSqueeze.getScale().x);
			// Only this tween carries the callback. All three tweens share the same duration and
			// yoyo, so its completion ends the whole squeeze.
			Tween.to(offsetX, -1, 6)  // transform x
				.target(1)
				.repeatYoyo(1, 0)  // forward then back
				.ease(Quad.INOUT)
				.setCallback(this)
				.start(tweenMgr);
			Tween.to(offsetY, -1, 6)
				.target(1)
				.repeatYoyo(1, 0)
				.ease(Quad.INOUT)
				.start(tweenMgr);
			Tween.to(scale, -1, 6)
				.target(1.23f)
				.repeatYoyo(1, 0)
				.ease(Quad.INOUT)
				.start(tweenMgr);
			setPhase(0);  // squeezing
		}
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		// With one yoyo repeat, COMPLETE arrives after the return leg, which is once per
		// startTween.
		if (type == TweenCallback.COMPLETE) {
			setPhase(1);  // idle
			listener.onFinished();
		}
	}
}
