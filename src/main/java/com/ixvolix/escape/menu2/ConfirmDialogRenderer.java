/*
 * A backdrop rectangle for ConfirmDialog that takes its alpha in the constructor and draws with
 * the dialog's shared shape renderer.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class ConfirmDialogRenderer extends ShapeRectActor {
    
    private ConfirmDialog dialog;
    
    ConfirmDialogRenderer(ConfirmDialog dialog, int alpha) {
        super(alpha);
        this.dialog = dialog;
    }

    @Override
    public final ShapeRenderer getShapeRenderer() {
        return dialog.renderer;
    }
}
