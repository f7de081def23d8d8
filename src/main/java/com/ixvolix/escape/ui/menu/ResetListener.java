package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResetListener extends MenuButtonListener {
    private MenuUI owner;

    ResetListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    /**
     * Same swap as ResetSimpleListener, then calls resetState once the list panel is showing.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.restorePanel.hide(false);
        this.owner.listPanel.show(false, this.owner.controller.game.context.tweens, 0.0F);
        this.owner.resetState();
    }
}
