/*
 * Two modes used by Stamina.update: exhausting drains the value and recharging refills it.
 */
package com.ixvolix.escape.entity;

public enum StaminaState {
	exhausting,
	recharging
}
