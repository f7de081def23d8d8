/*
 * Opens a yes/no confirmation for deleting one challenge, with a ChallengeConfirmClick on yes and
 * a null listener on no.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;

final class DeleteClickListener extends ButtonClickListener {
	
	private ChallengeListGroup screen;
	private RunRecord challenge;
	
	public DeleteClickListener(ChallengeListGroup screen, RunRecord challenge) {
		super(screen);
		this.screen = screen;
		this.challenge = challenge;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The dialog is shown before the base click handling runs.
		this.screen.game.showDialog(this.screen.bundle.get("are_you_sure_just"), this.screen.bundle.get("yes"), this.screen.bundle.get("no"), new ChallengeConfirmClick(this.screen, this.challenge), null);
		super.clicked(event, x, y);
	}
	
}
