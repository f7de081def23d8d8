/*
 * Callback that checks the tracker's score when run; above 125 it shows the HUD win effect and
 * calls the game's playHighScore.
 */
package com.ixvolix.escape.effects;

import com.ixvolix.escape.data.Callback;

final class DistanceListener
        implements Callback {
    private WorldView screen;

    DistanceListener(WorldView screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // The test is strict, so a score of exactly 125 does nothing.
        if (this.screen.game.uiState.tracker.getScore() > 125) {
            this.screen.hud.showWinEffect(true);
            this.screen.game.playHighScore();
        }

    }
}
