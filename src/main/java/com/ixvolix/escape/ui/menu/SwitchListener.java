/*
 * Unguarded click handler that runs the base MenuButtonListener handling, then hides the owner's
 * main menu and shows its main menu group instead.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SwitchListener extends MenuButtonListener {
    private MenuUI owner;

    SwitchListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.mainMenu.hide(false);
        this.owner.mainMenuGroup.show(false);
    }
}
