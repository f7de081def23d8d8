/*
 * Click handler that works only while the menu accepts input. It runs the base button behaviour,
 * hides the main menu group and shows the score panel, then clears inputActive so that later
 * clicks are ignored.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuPlayListener extends MenuButtonListener
{
    private MenuUI menu;
    
    MenuPlayListener(final MenuUI menu) {
        super(menu, (byte)0);
        this.menu = menu;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        if (this.menu.inputActive) {
            super.clicked(event, x, y);
            this.menu.mainMenuGroup.hide(false);
            this.menu.scorePanel.show(false, this.menu.getBundle());
            this.menu.inputActive = false;
        }
    }
}
