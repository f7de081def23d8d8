/*
 * Backdrop rectangle actor for a MenuPanel that draws with the panel's shape renderer rather than
 * holding one of its own.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class LayoutShapeActor extends ShapeRectActor {

    LayoutShapeActor(MenuPanel menuPanel, int tint) {
        super(187);
        this.panel = menuPanel;
    }

    @Override
    public final ShapeRenderer getShapeRenderer() {
        // Read from the panel on each call, so it follows whatever renderer the panel holds.
        return this.panel.shapeRenderer;
    }

    private MenuPanel panel;
}
