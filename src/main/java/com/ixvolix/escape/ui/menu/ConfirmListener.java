/*
 * Click handler that runs the base MenuButtonListener handling and then shows the owner's confirm
 * dialog.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfirmListener extends MenuButtonListener {
    private MenuUI owner;

    ConfirmListener(MenuUI menuUI) {
        super(menuUI, (byte) 0);
        this.owner = menuUI;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        this.owner.confirmDialog.show(false);
    }
}
