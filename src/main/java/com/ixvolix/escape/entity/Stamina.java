/*
 * Keeps a stamina value between 0 and rockSolid that refills or drains over time depending on its
 * StaminaState, and tells a StaminaListener whenever that state changes.
 */
package com.ixvolix.escape.entity;

public final class Stamina {
	public static final float recharge = .2f;
	public static final float exhaust = 1.4f;
	public static final int rockSolid = 4;  // maximum stamina
	
	private StaminaListener listener;
	
	private boolean paused = false;
	
	public float value = rockSolid;
	public StaminaState state = StaminaState.recharging;
	private float stateTime = 0;
	
	public Stamina(StaminaListener listener) {
		this.listener = listener;
	}
	
	public final void update(float delta) {
		stateTime += delta;
		
		if (state.equals(StaminaState.recharging))
			value += recharge * delta / .5f;
		else if (state.equals(StaminaState.exhausting)
			&& !paused)
			value -= exhaust * delta / .5f;
		
		// Running dry forces recharging, which notifies the listener.
		if (value < 0) {
			value = 0;
			setState(StaminaState.recharging);
		}
		if (value > rockSolid)
			value = rockSolid;
	}
	
	public final void setState(StaminaState newState) {
		if (!state.equals(newState)) {
			paused = false;  // default
			state = newState;
			stateTime = 0;
			
			if (listener != null)
				listener.onStaminaChanged(this);
		}
	}
	
	public final void setState(
		StaminaState newState, boolean inactive) {
		// Unlike the one-argument form, this sets the pause flag even when the state is unchanged.
		// While paused, exhausting holds the value still.
		paused = inactive;
		
		if (!state.equals(newState)) {
			state = newState;
			stateTime = 0;
			
			if (listener != null)
				listener.onStaminaChanged(this);
		}
	}
}
