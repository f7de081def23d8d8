/*
 * Handles the reply to sharing a challenge run. On error, it reports the problem and hides the
 * footer. On success, it rebuilds the same RunRecord from the screen's current state and asks the
 * backend to show the run screen, passing ChallengeResultCallback for the final step.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.ScoreType;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

final class SubmitChallengeCallback extends SocialCallback {

    private ChallengeScreen screen;

    public SubmitChallengeCallback(ChallengeScreen screen, Object o) {
        super(null);
        this.screen = screen;
    }

    @Override
    public final void onError(ErrorKind reason, String message) {

        if(reason.equals(ErrorKind.no_internet_connection)) {
            screen.backend.showMessage(screen.bundle.get("no_internet_connection"));
        } else {
            // A null message falls back to a fixed text, so a null message still produces
            // something to show.
            screen.backend.showMessage((message == null) ? "Error! Report to developers" : message);
        }

        // Only the error path hides the footer here; on success it stays up until
        // ChallengeResultCallback runs.
        screen.footer.hide(false);
    }

    @Override
    public final void onSuccess(Object result) {

        // The record is built again from the screen's fields, so it reflects selectedMode and
        // playerStats as they are when this reply arrives.
        RunRecord attemptBody = new RunRecord();
        attemptBody.stats = screen.playerStats;
        attemptBody.friendStats = screen.friend;
        attemptBody.scope = screen.challenge;

        switch (screen.selectedMode) {

            case 0:
                attemptBody.scoreType = ScoreType.run_score;
                attemptBody.score = screen.playerStats.score.score;
                break;

            case 1:
                attemptBody.scoreType = ScoreType.run_sphere;
                attemptBody.score = screen.playerStats.score.time;
                break;

            case 2:
                attemptBody.scoreType = ScoreType.run_cubes;
                attemptBody.score = screen.playerStats.score.bestScore;
                break;

            default:
                break;
        }

        attemptBody.outcome = Outcome.unplayed;

        screen.backend.getState().showRunScreen(screen.bundle, attemptBody, new ChallengeResultCallback(screen, null));
    }
}
