package com.ixvolix.escape.data;

/**
 * Host-side pause and resume of the running game, reached through HostWrapper.resumeGame.
 */
public interface OnPauseResumeListener {
    void pauseGame();

    void resumeGame();
}
