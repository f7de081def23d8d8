/*
 * A backdrop rectangle for PauseMenu that takes its alpha in the constructor and draws with the
 * menu's shared shape renderer.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class PauseMenuRenderer extends ShapeRectActor {
    
    private PauseMenu menu;
    
    PauseMenuRenderer(PauseMenu menu, int alpha) {
        super(alpha);
        this.menu = menu;
    }

    @Override
    public final ShapeRenderer getShapeRenderer() {
        return menu.renderer;
    }
}
