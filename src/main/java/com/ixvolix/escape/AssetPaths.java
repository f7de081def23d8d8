/*
 * Holds fixed tables of asset file names as public static final arrays: three sets of six level
 * JSON files, the sound-effect paths and the music paths. Only the array references are final, so
 * the elements can still be reassigned.
 */
package com.ixvolix.escape;

public final class AssetPaths {

	/**
	 * All three level arrays hold six entries each, so valid indexes run from 0 to 5.
	 */
	public final static String[] gameLevelFiles = new String[] { "a_g_1.json", "a_g_2.json",
			"a_g_3.json", "a_g_4.json", "a_g_5.json", "a_g_6.json" };
	public final static String[] fallLevelFiles = new String[] { "a_f_1.json", "a_f_2.json",
			"a_f_3.json", "a_f_4.json", "a_f_5.json", "a_f_6.json" };
	public final static String[] tLevelFiles = new String[] { "a_t_1.json", "a_t_2.json",
			"a_t_3.json", "a_t_4.json", "a_t_5.json", "a_t_6.json" };
	/**
	 * There are 25 sound-effect paths, all Ogg files under sound/. Inserting or removing an entry
	 * shifts the index of every entry after it.
	 */
	public final static String[] sfxFiles = new String[] { "sound/thunder_once.ogg",
			"sound/thunder_twice.ogg", "sound/new_game.ogg", "sound/menu_in.ogg",
			"sound/button_press_b.ogg", "sound/coin_collect.ogg", "sound/bird_fly.ogg",
			"sound/wreck_swing.ogg", "sound/jump_up.ogg", "sound/jump_down.ogg",
			"sound/starting_drone.ogg", "sound/red_evil_expand_b.ogg",
			"sound/red_evil_contract.ogg", "sound/clock_tick.ogg", "sound/worm.ogg",
			"sound/bear_trap.ogg", "sound/fall.ogg", "sound/red_cube_flying.ogg",
			"sound/red_evil_absorb.ogg", "sound/wreck_hit.ogg", "sound/evil_chain_wake_up.ogg",
			"sound/evil_chain_attack.ogg", "sound/evil_chain_kill.ogg",
			"sound/evil_chain_slam_down.ogg", "sound/high_score.ogg" };
	/**
	 * There are seven music paths, all Ogg files under music/. The same index rule applies as for
	 * the sound effects.
	 */
	public final static String[] musicFiles = new String[] { "music/rain.ogg",
			"music/running_game.ogg", "music/menu.ogg", "music/post_dead_compressed_quality.ogg",
			"music/red_cube_constant_compressed_quality.ogg", "music/win_music.ogg",
			"music/soothing_b.ogg" };
}
