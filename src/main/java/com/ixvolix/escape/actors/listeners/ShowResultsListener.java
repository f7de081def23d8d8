package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ShowResultsListener extends BaseButtonListener {
    private RunHud owner;

    ShowResultsListener(RunHud gameScreen) {
        super(gameScreen, (byte) 0);
        this.owner = gameScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        // The challenge screen is hidden before the bottom panels are resized with true.
        this.owner.levelPanel.hide(false);
        this.owner.resizeBottomPanels(true);
    }
}
