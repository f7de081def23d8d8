/*
 * Lists the sound effects. indexOf returns a constant's declaration position, which is its slot in
 * AudioManager2.sounds and in AssetPaths.sfxFiles, so the constant order must match that file
 * list.
 */
package com.ixvolix.escape.audio;

public enum SoundEffect
{
	thunderOnce, thunderTwice,
	new_game, menu_in, button_press, coin_collect, bird_fly, wreck_swing,
	jump_up, jump_down, starting_drone, red_evil_expand,
	red_evil_contract, tick, worm, bear_trap, fall,
	red_cube_flying, red_cube_absorb, wreck_hit,
	evil_chain_wake_up, evil_chain_attack, evil_chain_kill, evil_chain_slam, high_score;
	
	public final static int indexOf(SoundEffect effect)
	{
		for (int i = 0; i < values().length; i++)
			if (values()[i].equals(effect))
				return i;
		
		// Reached only for null, because every constant is found in the loop.
		return -1;
	}
}
