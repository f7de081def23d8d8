package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class BackListener extends BaseButtonListener {
    private RunHud owner;

    BackListener(RunHud gameScreen) {
        super(gameScreen, (byte) 0);
        this.owner = gameScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        // The confirm dialog is closed before the shared click handling runs, unlike the sibling
        // listeners.
        this.owner.closeConfirmDialog();
        super.clicked(inputEvent, x, y);
    }
}
