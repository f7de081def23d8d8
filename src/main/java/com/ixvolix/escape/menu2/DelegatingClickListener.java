/*
 * A plain ClickListener base for NotificationPanel buttons. The panel argument is not stored here,
 * so subclasses such as SelectListener keep their own reference to it.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DelegatingClickListener extends ClickListener {
    private DelegatingClickListener(NotificationPanel notificationPanel) {
    }

    // Package-visible entry point to the private constructor.
    DelegatingClickListener(NotificationPanel notificationPanel, byte tag) {
        this(notificationPanel);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
