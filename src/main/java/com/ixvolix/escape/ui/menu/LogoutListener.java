/*
 * Click handler that runs the base MenuButtonListener handling, shows the owner's fade, then
 * installs owner.sessionListener as the session listener on the host's game.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LogoutListener extends MenuButtonListener {
    private MenuUI owner;

    LogoutListener(MenuUI menuUI) {
        super(menuUI, (byte) 0);
        this.owner = menuUI;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        this.owner.showFade();
        this.owner.getHost().getGame().setSessionListener(this.owner.sessionListener);
    }
}
