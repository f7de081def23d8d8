/*
 * Eases a camera's zoom from its current value to a target: startZoom seeds a shared float and
 * runs a Quad in-out tween on the game's tween manager, and applyZoom copies that float into the
 * camera each frame once the state is on.
 */
package com.ixvolix.escape.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.graphics.OrthographicCamera;

public final class CameraZoomTween implements TweenCallback {
		
	private MutableFloat zoomValue;
	private ZoomState state;
	
	private boolean active = false;
	
	public CameraZoomTween() {
		setState(ZoomState.off);
	}
	
	/** Sets the current zoom state, cooking a new float value if required */
	private void setState(ZoomState zoomState) {
		state = zoomState;
	
		if (state.equals(ZoomState.off))
			zoomValue = new MutableFloat(0);
	}
	
	public void applyZoom(OrthographicCamera camera) {
		if (state.equals(ZoomState.off)) return;
		// A zoom that is zero or negative is never written to the camera.
		if (zoomValue.floatValue() <= 0f) return;
		
		camera.zoom = zoomValue.floatValue();
	}
	
	public void startZoom(WorldView screen,
			float zoomTarget, 
			float duration) {
		
		if (state.equals(ZoomState.off)) {
			
			// Seeding from the camera's present zoom makes the tween start without a jump.
			zoomValue.setValue(screen.camera.zoom);
			
			Tween.to(zoomValue, -1, duration)
					.target(zoomTarget)
					.ease(Quad.INOUT)
					.setCallback(this)
					.start(screen.game.tweens);
			
			setState(ZoomState.on);
		}
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {}
}
