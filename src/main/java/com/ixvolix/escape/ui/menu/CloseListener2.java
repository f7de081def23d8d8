/*
 * Exit-button listener: after the base class refreshes the menu, it fades the challenge screen out
 * through hide(false) rather than hiding it at once.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CloseListener2 extends BaseClickListener2 {

    private ChallengeScreen screen;

    CloseListener2(ChallengeScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.hide(false);
    }
}
