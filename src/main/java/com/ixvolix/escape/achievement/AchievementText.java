/*
 * Turns each Achievement into a localized sentence from an I18NBundle. Constants of the same kind
 * share one bundle key and differ only in the count passed to format, so the key's pattern
 * supplies the wording and the argument supplies the number.
 */
package com.ixvolix.escape.achievement;

import com.badlogic.gdx.utils.I18NBundle;

public final class AchievementText {
    private I18NBundle bundle;

    public AchievementText(I18NBundle bundle) {
        this.bundle = bundle;
    }

    public I18NBundle getBundle() {
        return bundle;
    }

    /**
     * Switching on a null achievement throws NullPointerException. Every current constant has a
     * case, so the trailing empty string is reached only for a constant that has no case.
     */
    public String describe(Achievement achievement) {
        switch (achievement) {
            case make_250_score:
                // format fills the key's placeholders with the arguments, here 250 for the score
                // target. Keys read with get take no argument.
                return this.bundle.format("ob_ms", 250);
            case make_600_score:
                return this.bundle.format("ob_ms", 600);
            case beat_best_score_wo_slomo:
                return this.bundle.get("ob_bbswoslomo");
            case beat_score_wo_time_warp:
                return this.bundle.get("ob_bb_wo_tw");
            case beat_score_wo_time_warp_and_slomo:
                return this.bundle.get("ob_bbswotwslo");
            case enter_3_time_warps:
                return this.bundle.format("ob_etw", 3);
            case enter_1_time_warp:
                return this.bundle.format("ob_etw", 1);
            case collect_1_cubes:
                return this.bundle.format("ob_cc", 1);
            case collect_4_cubes:
                return this.bundle.format("ob_cc", 4);
            case collect_7_cubes:
                return this.bundle.format("ob_cc", 7);
            // Shares the ob_cc key with the collect-cube constants, so its text differs from
            // theirs only by the count 10.
            case absorb_10_cubes:
                return this.bundle.format("ob_cc", 10);
            case absorb_2_red_cubes:
                return this.bundle.format("ob_ab_rc", 2);
            case absorb_3_red_cubes:
                return this.bundle.format("ob_ab_rc", 3);
            case absorb_40_spheres:
                // The absorb and collect sphere constants also share one key, ob_col_sphr.
                return this.bundle.format("ob_col_sphr", 40);
            case collect_3_spheres:
                return this.bundle.format("ob_col_sphr", 3);
            case absorb_70_spheres:
                return this.bundle.format("ob_col_sphr", 70);
            case collect_7_spheres:
                return this.bundle.format("ob_col_sphr", 7);
            case beat_best_score_with_2_red_cubes:
                return this.bundle.format("ob_bbswrce", 2);
            case best_score_with_red_cube:
                // The red-cube count is 1 here and 2 for beat_best_score_with_2_red_cubes. The
                // without variant uses a separate key and passes no count.
                return this.bundle.format("ob_bbswrce", 1);
            case beat_best_score_without_red_cube:
                return this.bundle.get("ob_bbsworce");
            case escape_a_wreck_ball:
                return this.bundle.format("ob_ewb", 1);
            case escape_2_wreck_balls:
                return this.bundle.format("ob_ewb", 2);
            case escape_3_wreck_balls:
                return this.bundle.format("ob_ewb", 3);
            case escape_5_bear_traps:
                return this.bundle.format("ob_ebt", 5);
            case escape_14_bear_trap:
                return this.bundle.format("ob_ebt", 14);
            case escape_1_bear_trap:
                return this.bundle.format("ob_ebt", 1);
            case escape_5_evil_chain:
                return this.bundle.format("ob_eec", 5);
            case escape_an_evil_chain:
                return this.bundle.format("ob_eec", 1);
            case escape_3_evil_chains:
                return this.bundle.format("ob_eec", 3);
            case escape_8_evil_chains:
                return this.bundle.format("ob_eec", 8);
            case beat_best_score:
                return this.bundle.get("ob_bbs");
            case escape_18_bear_traps:
                return this.bundle.format("ob_ebt", 18);
            case skip_building_2_times:
                // ob_sb takes two numbers. The first is 2 only for skip_2_buildings_single_jump,
                // and the second is 2 or 4 for the repeated-skip constants, so this argument order
                // must match the bundle pattern.
                return this.bundle.format("ob_sb", 1, 2);
            case skip_building_while_jumping:
                return this.bundle.format("ob_sb", 1, 1);
            case skip_building_4_times:
                return this.bundle.format("ob_sb", 1, 4);
            case skip_2_buildings_single_jump:
                return this.bundle.format("ob_sb", 2, 1);
        }
        return "";
    }
}
