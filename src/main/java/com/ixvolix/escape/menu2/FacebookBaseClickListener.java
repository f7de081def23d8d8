/*
 * Base click listener for the connect panel's image; it accepts the panel without storing it, and
 * its click handler only runs ClickListener's own click handling.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FacebookBaseClickListener extends ClickListener {
    private FacebookBaseClickListener(FacebookConnectPanel panel) {

    }

    // Constructor used by the subclasses; the byte argument is unused.
    FacebookBaseClickListener(FacebookConnectPanel panel, byte unused) {
        this(panel);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
