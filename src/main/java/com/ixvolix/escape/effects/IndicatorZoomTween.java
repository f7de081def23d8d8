package com.ixvolix.escape.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.ixvolix.escape.data.Log2;

/**
 * Camera zoom that is either set directly or tweened to a target. <br>
 * Once the tween completes, the camera zoom is left alone again
 */
public final class IndicatorZoomTween implements TweenCallback {
	
	// 0 sets the zoom directly, 1 tweens to it, 2 means reset and leaves the camera alone
	public int state;
	
	public MutableFloat zoomValue;
	
	// The zoom tween currently running, if any
	private Tween zoomTween;
	
	public IndicatorZoomTween(OrthographicCamera camera) {
		// Starts at the camera's zoom so the value does not jump when it is first applied.
		zoomValue = new MutableFloat(camera.zoom);
		
		// Set default state
		resetZoom(2);
	}
	
	private void resetZoom(int newState) {
		// Whatever is passed, the state becomes 2 and the current value is kept.
		setZoomTarget(2, null, zoomValue.floatValue());
	}
	
	/** Sets the current zoom state and value, tweening to the value in state 1 */
	public void setZoomTarget(int newState, TweenManager minionTween, float newZoomValue) {
		// Any state other than 0 or 1 is stored without changing the value.
		state = newState;
		
		// Stop an earlier zoom tween so it no longer writes the value or resets the state
		if (zoomTween != null) {
			zoomTween.kill();
			zoomTween = null;
		}
	
		if (state == 0) {
			
			zoomValue.setValue(newZoomValue);
			
		} else if (state == 1) {
			// Two second tween. The state stays 1 and applyZoom follows the value until the
			// callback switches to 2.
			zoomTween = Tween.to(zoomValue, -1, 2f)
					.ease(Quad.INOUT)
					.target(newZoomValue)
					
					// user data is used to identify the tween on complete
					.setUserData("escape.tween.zoom_away_indic.1")
					.setCallback(this)
					.start(minionTween);
		}
	}
	
	public void applyZoom(OrthographicCamera camera) {
		
		// Do nothing if mid reset
		if (state == 2) return;
		
		// In states 0 and 1 this overwrites the camera zoom on every call.
		camera.zoom = zoomValue.floatValue();
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		Log2.log("caled");
		// The tween engine's default callback trigger is COMPLETE; the user data check limits the
		// reset to this tween.
		if (source.getUserData().equals("escape.tween.zoom_away_indic.1") && type == TweenCallback.COMPLETE) {
			 zoomTween = null;
			 resetZoom(2);
		} 
	}
}
