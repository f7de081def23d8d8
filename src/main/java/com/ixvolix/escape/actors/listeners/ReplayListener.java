/*
 * Handles the replay button: once the shared BaseButtonListener click handling has run, the click
 * closes the owning RunHud's control panel.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ReplayListener extends BaseButtonListener {
    private RunHud owner;

    ReplayListener(RunHud gameScreen) {
        super(gameScreen, (byte) 0);
        this.owner = gameScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        this.owner.closeControlPanel();
    }
}
