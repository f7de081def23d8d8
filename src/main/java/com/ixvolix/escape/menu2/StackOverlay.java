/*
 * Overlay rectangle for a PageStack that draws in the colour given at creation and calls the
 * stack's createRenderer each time it needs a renderer.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class StackOverlay extends ShapeRectActor {
    private PageStack owner;
    StackOverlay(PageStack owner, int overlayColour) {
        super(overlayColour);
        this.owner = owner;
    }
    @Override
    public final ShapeRenderer getShapeRenderer() {
        return owner.createRenderer();
    }
}
