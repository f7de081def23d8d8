package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Leaves the game over panels for the menu. */
final class ExitClickListener extends BaseButtonListener {

    private RunHud parent;

    ExitClickListener(RunHud parent) {
        super(parent, (byte) 0);
        this.parent = parent;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // dismiss overlay panels behind this one
        parent.gameOverPanel.slideOut(false);
        parent.resultPanel2.hide(false);
        // false selects the bottom-panel path, so restartLevel slides panels out instead of closing
        // the confirm dialog and fading the music out.
        parent.restartLevel(false);
    }

}
