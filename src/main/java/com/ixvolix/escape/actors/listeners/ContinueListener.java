package com.ixvolix.escape.actors.listeners;

import com.ixvolix.escape.data.Callback;

/**
 * Countdown callback: plays the clock tick at each step of the 3-2-1.
 */
final class ContinueListener implements Callback {
    private RunHud owner;

    ContinueListener(RunHud gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void execute() {
        this.owner.game.game.playTick();
    }
}
