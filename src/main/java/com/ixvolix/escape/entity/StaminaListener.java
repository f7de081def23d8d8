/*
 * Callback that Stamina calls, passing itself, whenever its state actually changes.
 */
package com.ixvolix.escape.entity;

public interface StaminaListener {
	void onStaminaChanged(Stamina stamina);
}
