package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GuardedRestoreListener extends MenuButtonListener {
    private MenuUI owner;

    GuardedRestoreListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    /**
     * Ignored unless owner.inputActive is set. When set, the shade hides and the list panel shows.
     */
    @Override
    public final void clicked(InputEvent evt, float x, float y) {
        if (this.owner.inputActive) {
            super.clicked(evt, x, y);
            this.owner.mainMenuGroup.hide(false);
            this.owner.mainMenu.show(false, MenuUI.getTweenManager(this.owner), 0.0F);
            // Cleared after the panels change, so the swap happens once per confirmation.
            this.owner.inputActive = false;
        }
    }
}
