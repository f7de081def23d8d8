/*
 * Handles a NotificationPanel button: after the base click handling, it sets the game menu's
 * visibility from the panel's enabled flag at the moment of the click.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SelectListener extends DelegatingClickListener {
    private NotificationPanel owner;

    SelectListener(NotificationPanel notificationPanel) {
        super(notificationPanel, (byte) 0);
        this.owner = notificationPanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.game.setMenuVisible(this.owner.enabled);
    }
}
