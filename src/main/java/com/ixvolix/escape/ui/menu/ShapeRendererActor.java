/*
 * Backdrop rectangle actor for an AboutPanel; each call for a renderer returns the panel's shape
 * renderer, so it draws with that one.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class ShapeRendererActor extends ShapeRectActor {
    private AboutPanel owner;

    ShapeRendererActor(AboutPanel shapeHolder, int tint) {
        super(187);
        this.owner = shapeHolder;
    }

    @Override
    public final ShapeRenderer getShapeRenderer() {
        return this.owner.shapeRenderer;
    }
}
