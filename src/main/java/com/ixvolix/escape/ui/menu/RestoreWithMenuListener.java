/*
 * Click handler that runs the base MenuButtonListener handling, hides the owner's main menu group
 * and shows the result panel on the owner's tween manager.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RestoreWithMenuListener extends MenuButtonListener {
    private MenuUI owner;

    RestoreWithMenuListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.mainMenuGroup.hide(false);
        this.owner.resultPanel.show(false, MenuUI.getTweenManager(this.owner));
    }
}
