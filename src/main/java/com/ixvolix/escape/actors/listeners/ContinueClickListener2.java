package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Finishes the level from the bottom panels */
final class ContinueClickListener2 extends BaseButtonListener {

    private RunHud parent;

    ContinueClickListener2(RunHud parent) {
        super(parent, (byte) 0);
        this.parent = parent;
    }

    /**
     * Ends in exitToMenu(false), the bottom-panel path, whose fade type 1 makes onFinished post
     * an empty message.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // hide the bottom panels
        parent.gameOverPanel.slideOut(false);
        parent.resultPanel2.hide(false);
        // fade out to finish the level
        parent.exitToMenu(false);
    }

}
