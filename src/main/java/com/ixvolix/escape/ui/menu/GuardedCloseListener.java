/*
 * Guarded close handler: while owner.inputActive is set, a click swaps the settings panel for the
 * main menu group and then clears the flag.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GuardedCloseListener extends MenuButtonListener {
    private MenuUI owner;

    GuardedCloseListener(MenuUI menuUI) {
        super(menuUI, (byte) 0);
        this.owner = menuUI;
    }

    /**
     * Does nothing, not even the base click handling, unless owner.inputActive is set.
     */
    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        if (this.owner.inputActive) {
            super.clicked(inputEvent, x, y);
            this.owner.settingsPanel.hide(false);
            this.owner.mainMenuGroup.show(false);
            // Cleared last, so a second click during the swap is ignored.
            this.owner.inputActive = false;
        }
    }
}
