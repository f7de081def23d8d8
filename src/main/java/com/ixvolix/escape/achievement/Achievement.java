/*
 * Lists every achievement in a fixed order. AchievementManager reads values() in that order and
 * takes the constants three at a time, so reordering them changes which achievements share a group
 * and what a saved group index refers to.
 */
package com.ixvolix.escape.achievement;

public enum Achievement {
    /**
     * Group 0 is these first three constants; the 36 constants make 12 groups, indices 0 to 11.
     */
    make_250_score,
    collect_3_spheres,
    escape_1_bear_trap,
    make_600_score,
    collect_1_cubes,
    collect_7_spheres,
    skip_building_while_jumping,
    escape_a_wreck_ball,
    escape_5_bear_traps,
    beat_best_score_wo_slomo,
    absorb_2_red_cubes,
    enter_1_time_warp,
    escape_an_evil_chain,
    skip_building_2_times,
    best_score_with_red_cube,
    absorb_40_spheres,
    escape_3_evil_chains,
    escape_2_wreck_balls,
    beat_score_wo_time_warp,
    collect_4_cubes,
    absorb_3_red_cubes,
    beat_score_wo_time_warp_and_slomo,
    escape_14_bear_trap,
    escape_5_evil_chain,
    escape_3_wreck_balls,
    collect_7_cubes,
    skip_2_buildings_single_jump,
    absorb_70_spheres,
    skip_building_4_times,
    beat_best_score_without_red_cube,
    enter_3_time_warps,
    beat_best_score_with_2_red_cubes,
    escape_18_bear_traps,
    escape_8_evil_chains,
    absorb_10_cubes,
    beat_best_score
}
