/*
 * Used both for the invite bar's confirm button and for the pulsing list button. It hides the bar,
 * then sends an invite request with the localized message; InviteCallback receives the outcome.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class InviteClickListener extends ActionClickListener
{
    ChallengePanel screen;

    InviteClickListener(ChallengePanel screen)
    {
        super(screen);

        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);

        screen.hideInviteBar();

        screen.socialService.getGame().sendRequest(screen.bundle.get("invite_message"), new InviteCallback(this, null));
    }
}
