package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GuardedSwapListener extends MenuButtonListener {
    private MenuUI owner;

    GuardedSwapListener(MenuUI menuUI) {
        super(menuUI, (byte) 0);
        this.owner = menuUI;
    }

    /**
     * Ignored unless owner.inputActive is set. When set, the confirm panel is swapped for the back
     * panel.
     */
    @Override
    public final void clicked(InputEvent evt, float x, float y) {
        if (this.owner.inputActive) {
            super.clicked(evt, x, y);
            this.owner.soundSettingsPanel.hide(false);
            this.owner.settingsPanel.show(false);
            // Reset only after the swap, so one confirmation allows exactly one swap.
            this.owner.inputActive = false;
        }
    }
}
