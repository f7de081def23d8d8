package com.ixvolix.escape.actors.listeners;

/** Clears the transition lock of the game screen. */
final class ClearLockRunnable implements Runnable {

    private RunHud parent;

    ClearLockRunnable(RunHud parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Runs after the first intro message body has faded in.
        parent.transitionBusy = false;
    }

}
