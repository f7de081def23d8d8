/*
 * Confirm-button handler of the delete dialog: it shows the overlay, posts a "Challenge" action
 * keyed by the challenge name with a DeleteChallengeCallback, and closes the dialog.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;

final class ChallengeConfirmClick extends ButtonClickListener {
	
	private ChallengeListGroup screen;
	private RunRecord challenge;
	
	public ChallengeConfirmClick(ChallengeListGroup screen, RunRecord challenge) {
		super(screen);
		this.screen = screen;
		this.challenge = challenge;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// The overlay stays up until DeleteChallengeCallback hides it in either outcome.
		this.screen.emptyOverlay.show(false);
		this.screen.client.getState().postAction("Challenge", new DeleteChallengeCallback(this.screen, null, this.challenge), this.challenge.name);
		this.screen.game.hideDialog(false);
	}
	
}
