/*
 * Base click listener for the challenge screen's controls: every click, whether a real tap or a
 * call from code, first asks the screen's navigator to refresh the menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BaseClickListener2 extends ClickListener {

    private ChallengeScreen screen;

    BaseClickListener2(ChallengeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.navigator.refreshMenu();
    }
}
