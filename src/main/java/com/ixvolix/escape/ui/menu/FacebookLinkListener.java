/*
 * Click handler that runs the base MenuButtonListener handling and then asks the platform, through
 * Gdx.net.openURI, to open a fixed external web address.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class FacebookLinkListener extends MenuButtonListener {
    FacebookLinkListener(MenuUI menuUI) {
        super(menuUI, (byte) 0);
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        Gdx.net.openURI("https://www.facebook.com/examplegamepage");
    }
}
