/*
 * Start-button listener: shows the footer overlay and builds a RunRecord from the screen's stats,
 * friend, scope and selected mode. It shares that record through the backend, with
 * SubmitChallengeCallback handling the reply.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.ScoreType;

final class StartChallengeListener extends BaseClickListener2 {

    private ChallengeScreen screen;

    StartChallengeListener(ChallengeScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The footer stays up until SubmitChallengeCallback or ChallengeResultCallback hides it.
        screen.footer.show(false);

        RunRecord playerBattle = new RunRecord();
        playerBattle.stats = screen.playerStats;
        playerBattle.friendStats = screen.friend;
        playerBattle.scope = screen.challenge;

        // Each mode takes a different field of the player's score: 0 takes score, 1 takes time, 2
        // takes bestScore. With no mode picked (-1), scoreType and score keep their defaults.
        switch (screen.selectedMode) {

            case 0:
                playerBattle.scoreType = ScoreType.run_score;
                playerBattle.score = screen.playerStats.score.score;
                break;

            case 1:
                playerBattle.scoreType = ScoreType.run_sphere;
                playerBattle.score = screen.playerStats.score.time;
                break;

            case 2:
                playerBattle.scoreType = ScoreType.run_cubes;
                playerBattle.score = screen.playerStats.score.bestScore;
                break;

            default:
                break;
        }

        playerBattle.outcome = Outcome.unplayed;

        screen.backend.getState().shareRun(playerBattle, new SubmitChallengeCallback(screen, null));
    }
}
