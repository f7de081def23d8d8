/*
 * Handles clicks on the pause menu's sound button. It flips the stored ambient-sound flag and
 * saves it, resyncs the button and label through toggleSound, then asks the host to refresh its
 * menu.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundToggleListener extends ClickListener {
    
    private PauseMenu menu;
    
    SoundToggleListener(PauseMenu menu) {
        super();
        this.menu = menu;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        menu.soundManager.setAmbientEnabled(!menu.soundManager.isAmbientEnabled());
        menu.soundManager.save();
        menu.toggleSound();
        menu.game.refreshMenu();
    }
}
