package com.ixvolix.escape.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Used for two different flickers, either on once, or on twice. <br>
 * 
 * The flash covers the whole view, scaled to the camera's zoom. <br>
 * After each flicker, the next one follows after a random wait of 2 to 5 seconds
 */
public final class FlickerFlash implements TweenCallback {
	
	public FlickerState state;
	
	private float width, height;
	
	/** Elapsed relative to current state, so treated generically */
	private float elapsed;
	
	// so we know if this is the startup routine
	private boolean firstRun = true;
	
	// time to wait before the next flicker
	private float timeToNextFlicker;
	
	/**
	 * Outside controller to notify when a flicker starts
	 */
	private FlickerListener listener;
	
	/**
	 * For alpha fading of the flickering light
	 */
	private MutableFloat alpha;
	
	/**
	 * Colours used while drawing the flash
	 */
	private Color previousColor, tempColor;
	
	private TextureRegion region;
	
	public FlickerFlash(TextureAtlas commonAtlas, FlickerListener listener) {
		region = commonAtlas.findRegion("white_patch");
		
		state = FlickerState.off;
		elapsed = 0;
		
		alpha = new MutableFloat(0);
		
		this.listener = listener;
	}
	
	/**
	 * State machine. Starts a random flicker once the wait has elapsed
	 */
	public void update(float delta, TweenManager flashTween) {
		
		// Counts from the last setState, so the wait runs from the end of the previous flicker.
		elapsed += delta;
		
		// Create random flickering once time has elapsed
		if (!firstRun) {
			if (state.equals(FlickerState.off) && elapsed > timeToNextFlicker) {
				
				// 65% chance of a single flash lasting 0.51 seconds. Otherwise a double flash runs
				// 0.77 seconds (0.01 + 0.10 + 0.15 pause + 0.01 + 0.5).
				if (MathUtils.randomBoolean(0.65f)) {
					Timeline.createSequence()
					
					.push(Tween.to(alpha, -1, 0.01f)
							.target(MathUtils.random(0.3f, 0.65f)))
							
					.push(Tween.to(alpha, -1, 0.5f)
							.target(0))

					.setCallback(this)
					.start(flashTween);
					
					// The timeline calls back on completion, which returns the state to off.
					setState(FlickerState.on_once);
					
					
				} else {
					Timeline.createSequence()
				
				    .push(Tween.to(alpha, -1, 0.01f)
						.target(MathUtils.random(0.6f, 0.7f)))
					
				    .push(Tween.to(alpha, -1, 0.10f)
				    	.target(0))
					
					.pushPause(0.15f)
					
					.push(Tween.to(alpha, -1, 0.01f)
						    .target(MathUtils.random(0.4f, 0.6f)))
					
					.push(Tween.to(alpha, -1, 0.5f)
						    .target(0))
		
					.setCallback(this)
					.start(flashTween);
				
					setState(FlickerState.on_twice);
				}
				
				if (!state.equals(FlickerState.off)) {
					if (listener != null) listener.onFlicker(this);
				}
			}
		}
	}
	
	/**
	 * Kills the tween before its completion callback, so no new wait is drawn and the previous
	 * timeToNextFlicker is reused.
	 */
	public void stop(TweenManager flashTween) {
		state = FlickerState.off;
		elapsed = 0f;
		
		flashTween.killTarget(alpha);
	}
	
	/**
	 * Call furthest down drawing cycle to draw a rectangle on top of everything
	 */
	public void drawFlash(Batch batch, OrthographicCamera camera) {
		
		if (state.equals(FlickerState.off)) return;
		if (alpha.floatValue() <= 0) return;
		
		// Copied before the alpha change below so the colour can be restored.
		previousColor = new Color(batch.getColor());
		tempColor = batch.getColor(); 
		tempColor.a = alpha.floatValue(); // change alpha only
		batch.setColor(tempColor);
		
		width = camera.viewportWidth * camera.zoom;
		height = camera.viewportHeight * camera.zoom;
		batch.draw(region, camera.position.x - width * 0.5f, camera.position.y - height * 0.5f,
				width, height);
	
		// back to normal colour for everything
		previousColor.a = 1f;
		// The restored alpha is always 1.
		batch.setColor(previousColor);
	}
	
	public void setState(FlickerState flickerState) {
		state = flickerState;
		elapsed = 0;
		
		if (state.equals(FlickerState.off)) {
			firstRun = false;
			// The wait before the next flicker is uniform between 2 and 5 seconds.
			timeToNextFlicker = MathUtils.random(2f, 5f);
			
			alpha.setValue(0);
		}
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (type == TweenCallback.COMPLETE) {
			setState(FlickerState.off);
		} 
		
	}
}
