package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResetListener extends MenuButtonListener {
    private MenuUI owner;

    ResetListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    /**
     * Same swap as ResetSimpleListener, then hides the fade group once the main menu is showing.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.helpPanel.hide(false);
        this.owner.mainMenu.show(false, MenuUI.getTweenManager(this.owner), 0.0F);
        this.owner.hideFade();
    }
}
