/*
 * Unguarded click handler: after the base MenuButtonListener handling it hides the owner's main
 * menu group and shows the settings panel, whatever owner.inputActive holds.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RestoreListener extends MenuButtonListener {

    RestoreListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.mainMenuGroup.hide(false);
        this.owner.settingsPanel.show(false);
    }

    private MenuUI owner;
}
