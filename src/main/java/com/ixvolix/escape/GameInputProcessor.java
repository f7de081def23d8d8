package com.ixvolix.escape;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;
import com.ixvolix.escape.entity.StaminaState;
import com.ixvolix.escape.entity.hazard.GameState;
import com.ixvolix.escape.menu2.TutorialState;
import com.badlogic.gdx.InputAdapter;

/**
 * Routes key and touch input to the jump and slow-motion controls. Touches are split at the
 * control split x of the camera settings, and the swapped (left-handed) layout decides which
 * side jumps.
 */
final class GameInputProcessor extends InputAdapter {

	/**
	 * These vectors are reused on every event, so touch handling allocates no vectors.
	 */
	private Vector3 screenTouch = new Vector3(), worldTouch = new Vector3();

	private RunSession screen;
	
	GameInputProcessor(RunSession screen) {
		super();
		this.screen = screen;
	}
	
	// presses jump when the touch lies on the jump side of the split
	private boolean tryJump(int pointer) {
		// When flipped, the jump side is left of the split, otherwise right. A touch exactly at
		// the split's x matches neither side.
		if (screen.levelScreen.game.analytics.isWidescreen()) {
			if (worldTouch.x < screen.levelScreen.game.analytics.getCameraWidth()) {
				screen.uiState.player.setPressed(true);
				// The touch pointer index is kept in jumpButton until touchUp sets it back to 15.
				screen.uiState.player.jumpButton = pointer;
				return true;
			}
		} else if (worldTouch.x > screen.levelScreen.game.analytics.getCameraWidth()) {
			screen.uiState.player.setPressed(true);
			screen.uiState.player.jumpButton = pointer;
			return true;
		}
		return false;
	}
	
	/**
	 * The slow-motion side is the half opposite to tryJump's.
	 */
	private boolean trySlomo(boolean log) {
		if (screen.levelScreen.game.analytics.isWidescreen()) {
			if (worldTouch.x > screen.levelScreen.game.analytics.getCameraWidth()) {
				screen.uiState.energy.setState(StaminaState.exhausting,true);
				return true;
			}
		} else if (worldTouch.x < screen.levelScreen.game.analytics.getCameraWidth()) {
			screen.uiState.energy.setState(StaminaState.exhausting,true);
			return true;
		}
		return false;
	}

	@Override
	public final boolean keyDown(int keycode) {
		// Back and Q pause only with no menu open and the pause button visible. They return true
		// in every case, so later input processors never see them.
		if (keycode == Keys.BACK || keycode == Keys.Q) {
			if (!screen.levelController.hud.isAnyPanelTouched() && screen.levelController.hud.hudPanel.isVisible()) {
				screen.onPause();
			}
			return true;
		}
		// This gate comes after the back key so pausing still works while the game is over or
		// paused.
		if (screen.uiState.state.equals(GameState.over) || screen.uiState.state.equals(GameState.paused) || !screen.uiState.player.isJumpEnabled() || screen.uiState.player.state.isAirborne()) {
			return false;
		}
		if (keycode == Keys.SPACE) {
			screen.uiState.player.setPressed(true);
			return true;
		}
		if (keycode == Keys.A) {
			screen.uiState.energy.setState(StaminaState.exhausting);
			return true;
		}
		return false;
	}

	@Override
	public final boolean keyUp(int keycode) {
		// keyUp carries no position, so the hint trigger gets the x of the last touch.
		if (screen.levelController.hud.tutorial.isVisible()) {
			screen.levelController.hud.tutorial.hintHandler.checkTrigger(worldTouch.x);
		}
		if (keycode == Keys.SPACE) {
			screen.uiState.player.setPressed(false);
			return true;
		} else if (keycode == Keys.A) {
			screen.uiState.energy.setState(StaminaState.recharging);
			return true;
		}
		return false;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {

		// While the tutorial hint is visible, touches pass even with jump disabled.
		if (screen.uiState.state.equals(GameState.over) || screen.uiState.state.equals(GameState.paused) || (!screen.uiState.player.isJumpEnabled() && !screen.levelController.hud.tutorial.isVisible()) || screen.uiState.player.state.isAirborne()) {
			return false;
		}

		screenTouch.x = x;
		screenTouch.y = y;

		// Screen pixels are mapped into HUD camera space, the same space the control split x is compared
		// in.
		worldTouch.set(screen.levelController.hud.getStage().getCamera().unproject(screenTouch));

		// With the hint visible, only the controls of the current tutorial step respond.
		// TutorialState.none does nothing and leaves the touch unconsumed.
		if (screen.levelController.hud.tutorial.isVisible()) {
			if (screen.levelController.hud.tutorial.state.equals(TutorialState.none)) {
				
			} else if (screen.levelController.hud.tutorial.state.equals(TutorialState.jump)) {
				if (tryJump(pointer)) {
					return true;
				}
				
			} else if (screen.levelController.hud.tutorial.state.equals(TutorialState.slomo)) {
				if (trySlomo(true)) {
					return true;
				}
				
			} else if (screen.levelController.hud.tutorial.state.equals(TutorialState.both)) {
				// In the both step a jump-side touch wins, and slow motion is tried only off the
				// jump side.
				if (tryJump(pointer)) {
					return true;	
				} else if (trySlomo(true)) {
					return true;
				}
				
			}
		} else {
			if (tryJump(pointer)) {
				return true;
			} else if (screen.levelScreen.game.analytics.isWidescreen()) {
				// slomo side; unlike trySlomo, no second flag is passed here
				if (worldTouch.x > screen.levelScreen.game.analytics.getCameraWidth()) {
					screen.uiState.energy.setState(StaminaState.exhausting);
					return true;
				}
			} else if (worldTouch.x < screen.levelScreen.game.analytics.getCameraWidth()) {
				screen.uiState.energy.setState(StaminaState.exhausting);
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		// There is no state gate here, so a release still ends a held jump or slow motion after
		// pausing or game over.
		screenTouch.x = x;
		screenTouch.y = y;

		worldTouch.set(screen.levelController.hud.getStage().getCamera().unproject(screenTouch));

		if (screen.levelController.hud.tutorial.isVisible()) {
			screen.levelController.hud.tutorial.hintHandler.checkTrigger(worldTouch.x);
		}

		// The pointer that pressed jump releases it wherever it is lifted.
		if (pointer == screen.uiState.player.jumpButton) {
			screen.uiState.player.setPressed(false);
			screen.uiState.player.jumpButton = 15; // reset
			return true;
		}

		if (screen.levelScreen.game.analytics.isWidescreen()) {
			if (worldTouch.x < screen.levelScreen.game.analytics.getCameraWidth()) {
				screen.uiState.player.setPressed(false);
				// Restores jumpButton to 15 after tryJump stored the pointer index in it.
				screen.uiState.player.jumpButton = 15; // reset
				return true;
			}
			
			if (worldTouch.x > screen.levelScreen.game.analytics.getCameraWidth()) {
				screen.uiState.energy.setState(StaminaState.recharging);
				return true;
			}
			return false;
		}

		if (worldTouch.x > screen.levelScreen.game.analytics.getCameraWidth()) {
			screen.uiState.player.setPressed(false);
			screen.uiState.player.jumpButton = 15; // reset
			return true;
		}
		
		if (worldTouch.x < screen.levelScreen.game.analytics.getCameraWidth()) {
			screen.uiState.energy.setState(StaminaState.recharging);
			return true;
		}
		
		return false;
	}
}
