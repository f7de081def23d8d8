package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GuardedSwapTwoListener extends MenuButtonListener {
    private MenuUI owner;

    GuardedSwapTwoListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    /**
     * Ignored unless owner.inputActive is set. When set, the invite dialog is swapped for the back
     * panel.
     */
    @Override
    public final void clicked(InputEvent evt, float x, float y) {
        if (this.owner.inputActive) {
            super.clicked(evt, x, y);
            this.owner.controlsPanel.hide(false);
            this.owner.settingsPanel.show(false);
            // Reset only after the swap, so one confirmation allows exactly one swap.
            this.owner.inputActive = false;
        }
    }
}
