/*
 * Click listener for the dismiss area: it runs the base listener's click handling first, then
 * starts the panel's animated hide.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HideClickListener extends DelegatingClickListener {
    private NotificationPanel panel;


    HideClickListener(NotificationPanel panel) {
        super(panel, (byte) 0);
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        panel.hide(false);
    }
}
