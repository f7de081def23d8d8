/*
 * Click handler that runs the base MenuButtonListener handling and then calls onPlay on the
 * owner's host.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ProfileDetailListener extends MenuButtonListener {
    private MenuUI owner;

    ProfileDetailListener(MenuUI owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.getHost().onPlay();
    }
}
