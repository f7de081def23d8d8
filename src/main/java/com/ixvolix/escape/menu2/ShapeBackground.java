/*
 * Gives the rectangle actor behind RateDialog the dialog's ShapeRenderer, read on each call.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

final class ShapeBackground extends com.ixvolix.escape.actors.ShapeRectActor {

    private RateDialog dialog;

    ShapeBackground(RateDialog rateDialog, int i) {
        super(187);
        dialog = rateDialog;
    }

    @Override
    public ShapeRenderer getShapeRenderer() {
        return dialog.shapeRenderer;
    }
}
