package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shared base for the result panel's click listeners. The panel argument is not stored, and
 * clicked only forwards to ClickListener.
 */
class ResultBaseClickListener extends ClickListener {
    private ResultBaseClickListener(ResultPanel3 panel) {

    }

    // Constructor used by the subclasses; the byte argument is unused.
    ResultBaseClickListener(ResultPanel3 panel, byte unused) {
        this(panel);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
