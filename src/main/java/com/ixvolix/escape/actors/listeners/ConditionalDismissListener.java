package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConditionalDismissListener
extends BaseButtonListener {
    private RunHud owner;

    ConditionalDismissListener(RunHud gameScreen) {
        super(gameScreen, (byte) 0);
        this.owner = gameScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        // Clicks are ignored while canTouch is false. Each accepted click clears it, so there is
        // one dismissal per onActorHidden.
        if (this.owner.canTouch) {
            super.clicked(inputEvent, x, y);
            this.owner.settingsPanel.show(false);
            this.owner.resetAds();
            this.owner.soundSettingsPanel.hide(false);
            this.owner.canTouch = false;
        }
    }
}
