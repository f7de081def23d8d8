/*
 * Click handler that runs the base MenuButtonListener handling, hides the owner's main menu group
 * and shows the score panel, handing it the owner's getBundle() result.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RestoreWithAudioListener extends MenuButtonListener {
    private MenuUI owner;

    RestoreWithAudioListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.mainMenuGroup.hide(false);
        this.owner.scorePanel.show(false, this.owner.getBundle());
    }
}
