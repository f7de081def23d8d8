/*
 * Handles the pause button: once the shared button handling in BaseButtonListener has run, the
 * click asks the owning RunHud to pause the game.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PauseGameListener extends BaseButtonListener {
    private RunHud owner;

    PauseGameListener(RunHud gameScreen) {
        super(gameScreen, (byte) 0);
        this.owner = gameScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        this.owner.pauseGame();
    }
}
