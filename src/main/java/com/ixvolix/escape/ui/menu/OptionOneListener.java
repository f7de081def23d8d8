/*
 * Click handler that runs the base MenuButtonListener handling, then hides the owner's settings
 * panel and shows its sound settings panel in its place.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class OptionOneListener extends MenuButtonListener {
    private MenuUI owner;

    OptionOneListener(MenuUI menuUI) {
        super(menuUI, (byte) 0);
        this.owner = menuUI;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        this.owner.settingsPanel.hide(false);
        this.owner.soundSettingsPanel.show(false);
    }
}
