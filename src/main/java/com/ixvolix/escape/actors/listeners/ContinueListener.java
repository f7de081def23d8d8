package com.ixvolix.escape.actors.listeners;

import com.ixvolix.escape.data.Callback;

/**
 * Callback that resumes the game target when executed.
 */
final class ContinueListener implements Callback {
    private GameScreen owner;

    ContinueListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void execute() {
        this.owner.game.game.playTick();
    }
}
