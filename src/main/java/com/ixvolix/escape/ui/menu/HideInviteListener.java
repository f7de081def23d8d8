/*
 * Handles the invite bar's cancel button by running the base click handling and then sliding the
 * bar down out of view.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HideInviteListener extends ActionClickListener
{
    private ChallengePanel screen;

    HideInviteListener(ChallengePanel screen)
    {
        super(screen);

        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);

        screen.hideInviteBar();
    }
}
