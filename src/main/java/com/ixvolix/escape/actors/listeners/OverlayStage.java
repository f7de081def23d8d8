/*
 * Draws the stage, then restores the batch colour it had before drawing, with alpha forced to 1.
 * For example, a batch at (1, 1, 1, 0.4) before drawing ends at (1, 1, 1, 1).
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

final class OverlayStage extends Stage {
    private RunHud screen;

    OverlayStage(RunHud gameScreen, Viewport viewport, Batch batch) {
        super(viewport, batch);
        this.screen = gameScreen;
    }

    @Override
    public final void draw() {
        this.screen.overlayColor.set(this.getBatch().getColor());
        super.draw();
        this.screen.overlayColor.a = 1.0f;
        this.getBatch().setColor(this.screen.overlayColor);
    }
}
