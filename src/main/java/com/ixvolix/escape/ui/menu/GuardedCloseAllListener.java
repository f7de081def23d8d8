/*
 * Guarded close handler: while owner.inputActive is set, a click hides the rate dialog, returns to
 * the main menu through owner.showMainMenu and clears the flag.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GuardedCloseAllListener extends MenuButtonListener {
    private MenuUI owner;

    GuardedCloseAllListener(MenuUI menuUI) {
        super(menuUI, (byte) 0);
        this.owner = menuUI;
    }

    /**
     * Acts only while owner.inputActive is set; otherwise the click is dropped entirely.
     */
    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        if (this.owner.inputActive) {
            super.clicked(inputEvent, x, y);
            this.owner.rateDialog.hide(false);
            this.owner.showMainMenu(false);
            // Clearing the flag makes any repeat click drop until other code sets it again.
            this.owner.inputActive = false;
        }
    }
}
