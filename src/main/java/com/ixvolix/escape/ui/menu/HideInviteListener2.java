/*
 * Cancel listener for the invite dialog; a click runs only what BaseClickListener3's clicked does,
 * and nothing is added here.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HideInviteListener2 extends BaseClickListener3
{
	private ChallengePanel2 screen;

	HideInviteListener2(ChallengePanel2 screen)
	{
		super(screen, (byte) 0);
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float paramFloat1, float paramFloat2)
	{
		super.clicked(event, paramFloat1, paramFloat2);
	    
	}
}
