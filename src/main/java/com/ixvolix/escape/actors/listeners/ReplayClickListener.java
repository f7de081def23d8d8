/*
 * Back button of the result panel when showObjectives opened it; it swaps the result panel for the
 * pause menu.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Returns from the result panel to the pause menu */
final class ReplayClickListener extends BaseButtonListener {

    private RunHud parent;

    ReplayClickListener(RunHud parent) {
        super(parent, (byte) 0);
        this.parent = parent;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (parent.canTouch) {
            super.clicked(event, x, y);
            parent.resultPanel.hide(false);
            parent.resetAds();
            parent.pauseMenu.show(false, parent.game.game);
            // Clearing canTouch makes a repeated click do nothing, and makes isAnyPanelTouched
            // report true, until the flag is set true again.
            parent.canTouch = false;
        }
    }

}
