package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ToggleOptionsListener extends BaseButtonListener {
    private RunHud owner;

    ToggleOptionsListener(RunHud gameScreen) {
        super(gameScreen, (byte) 0);
        this.owner = gameScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        // After the shared click handling, the help panel is shown and the result panel hidden.
        super.clicked(inputEvent, x, y);
        this.owner.finalPanel.show(false);
        this.owner.resultPanel.hide(false);
    }
}
