/*
 * Confirm listener for the invite dialog: a click sends the localized invite_message through the
 * game and hands the outcome to InviteResultHandler.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class InviteButtonListener extends BaseClickListener3
{
	ChallengePanel2 screen;

	InviteButtonListener(ChallengePanel2 screen)
	{
		super(screen, (byte) 0);
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float paramFloat1, float paramFloat2)
    {
    	super.clicked(event, paramFloat1, paramFloat2);
    	screen.service.getGame().sendRequest(screen.bundle.get("invite_message"), new InviteResultHandler(this, null));
    }
}
