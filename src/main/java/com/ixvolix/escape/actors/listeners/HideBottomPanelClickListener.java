package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Hides the bottom panels */
final class HideBottomPanelClickListener extends BaseButtonListener {

    private RunHud parent;

    HideBottomPanelClickListener(RunHud parent) {
        super(parent, (byte) 0);
        this.parent = parent;
    }

    /** Slide the bottom panel off the screen */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // hideBottomPanels also shows the opponent panel, so this click swaps the bottom panels
        // for it.
        parent.hideBottomPanels();
    }

}
