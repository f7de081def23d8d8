/*
 * Handles a click on the connect image: after the base click handling, it tells the panel's screen
 * to fade out and exit.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class FacebookConnectListener extends FacebookBaseClickListener {
    private FacebookConnectPanel panel;

    FacebookConnectListener(FacebookConnectPanel panel) {
        super(panel, (byte)0);
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.panel.screen.fadeOutAndExit();
    }
}
