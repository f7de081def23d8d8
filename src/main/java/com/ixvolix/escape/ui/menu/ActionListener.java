/*
 * Click handler that runs the base MenuButtonListener handling, then hides the owner's popup panel
 * and shows its main menu on the owner's tween manager.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ActionListener extends MenuButtonListener {
    private MenuUI owner;

    ActionListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.popupPanel.hide(false);
        this.owner.mainMenu.show(false, MenuUI.getTweenManager(this.owner), 0.0F);
    }
}
