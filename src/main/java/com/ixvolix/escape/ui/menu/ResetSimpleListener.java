/*
 * Click handler that runs the base MenuButtonListener handling, then hides the owner's help panel
 * and shows its main menu on the owner's tween manager.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResetSimpleListener extends MenuButtonListener {
    private MenuUI owner;

    ResetSimpleListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.helpPanel.hide(false);
        this.owner.mainMenu.show(false, MenuUI.getTweenManager(this.owner), 0.0F);
    }
}
