/*
 * Runnable that asks the control panel to update its text when run, for callers that need the call
 * deferred.
 */
package com.ixvolix.escape.menu2;

final class ReloadRunnable implements Runnable {
    private ControlPanel menu;
    ReloadRunnable(ControlPanel controlPanel) {
        menu = controlPanel;
    }
    public final void run() {
        menu.updateText();
    }
}
