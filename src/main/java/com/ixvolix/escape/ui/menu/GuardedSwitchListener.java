package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GuardedSwitchListener extends MenuButtonListener {
    private MenuUI owner;

    GuardedSwitchListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    /**
     * Ignored unless owner.inputActive is set. When set, the objectives panel is swapped for the
     * menu it was opened from.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this.owner.inputActive) {
            super.clicked(event, x, y);
            this.owner.resultPanel.hide(false);
            this.owner.mainMenuGroup.show(false);
            // Reset last, so a second click needs confirming set again.
            this.owner.inputActive = false;
        }
    }
}
