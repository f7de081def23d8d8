package com.ixvolix.escape.data;

/**
 * Result-screen callbacks that HostWrapper forwards to when it has a target.
 */
public interface ResultHost {
    void setRemainingTime(long remainingTime);

    void pause();

    void resume();

    /** Shows the leaderboard (not named finish, which Activity already declares). */
    void showLeaderboard();

    String getPrimaryText();

    String getSecondaryText();
}
