/*
 * Closes the opponent panel and brings back the bottom panels that hideBottomPanels replaced with
 * it.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Closes the opponent panel */
final class PanelCloseClickListener extends BaseButtonListener {

    private RunHud parent;

    PanelCloseClickListener(RunHud parent) {
        super(parent, (byte) 0);
        this.parent = parent;
    }

    /** Handle click on exit button */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        parent.opponentPanel.hide(false);
        // Resizes both bottom panels to the stage height minus the progress share, then slides the
        // game over panel in and refreshes the other.
        parent.resizeBottomPanels(true);
    }

}
