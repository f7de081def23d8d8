package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Shows the result panel from the game over panel */
final class MenuClickListener2 extends BaseButtonListener {

    private RunHud parent;

    MenuClickListener2(RunHud parent) {
        super(parent, (byte) 0);
        this.parent = parent;
    }

    /**
     * The back listener is set on every show because showObjectives installs a different one on
     * the same result panel.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // hide game over panels
        parent.gameOverPanel.slideOut(false);
        parent.resultPanel2.hide(false);
        // show the result panel
        parent.resultPanel.setBackListener(parent.exitListener);
        parent.resultPanel.show(false, parent.game.game.uiTweens);
        parent.resetAds();
    }

}
