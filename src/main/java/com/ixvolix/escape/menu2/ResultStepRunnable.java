/*
 * Performs one step of GameOverPanel's objective animation. Each step rewrites the detail label
 * with the completed objective at its index, or, when the index equals the objective count, with
 * the score-multiplier line.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ResultStepRunnable implements Runnable {

    private GameOverPanel panel;
    private int index;

    public ResultStepRunnable(GameOverPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public final void run() {
        // The final step fades the objective heading out over 0.2 s so only the multiplier
        // remains; clearing first drops any pending action on it.
        if ( index==panel.result.achievements.size ) {
            panel.objectiveLabel.clearActions();
            panel.objectiveLabel.addAction(Actions.fadeOut(0.2f));
        }

        // The panel's result is read when the step fires, not when the runnable is built.
        String text = index==panel.result.achievements.size ? panel.achievements.getText().getBundle().get("score_mult")
                + " : " + panel.achievements.getDisplayLevel()+" X" :
                panel.achievements.getText().describe(panel.result.achievements.get(index));

        panel.objectiveDetailLabel.setText( text );
        // Objectives are tinted green, the final multiplier line is white.
        panel.objectiveDetailLabel.getStyle().color = new Color( index!=panel.result.achievements.size?0x78E36DFF:0xFFFFFFFF );

    }
}
