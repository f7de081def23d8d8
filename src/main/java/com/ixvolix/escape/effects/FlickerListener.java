package com.ixvolix.escape.effects;

/**
 * Notified when a flicker starts
 */
public interface FlickerListener {

	/**
	 * Called from update just after a flicker timeline starts, with the flash itself.
	 */
	public void onFlicker(FlickerFlash flicker);

}
