/*
 * After the shared click handling, the score panel closes and the main menu group shows. With no
 * inputActive check, every tap acts.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ScoreBackListener extends MenuButtonListener
{
    private MenuUI menu;
    
    ScoreBackListener(final MenuUI menu) {
        super(menu, (byte)0);
        this.menu = menu;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        this.menu.scorePanel.hide(false);
        this.menu.mainMenuGroup.show(false);
    }
}
