/*
 * Handles the delete request's result. An error hides the overlay and shows a message. Success
 * removes the first challenge with a matching name, copies the rest into a plain list and redraws
 * the view through SignInResultListener.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import java.util.ArrayList;
import java.util.List;

final class DeleteChallengeCallback extends SocialCallback {
	
	private ChallengeListGroup screen;
	private RunRecord challenge;
	
	public DeleteChallengeCallback(ChallengeListGroup screen, Object tag, RunRecord challenge) {
		super(null);
		this.screen = screen;
		this.challenge = challenge;
	}

	@Override
	public final void onError(ErrorKind kind, String error) {
		this.screen.emptyOverlay.hide(false);
		
		if (kind.equals(ErrorKind.no_internet_connection)) {
			this.screen.client.showMessage(this.screen.bundle.get("no_internet_connection"));
		} else {
			this.screen.client.showMessage(error);
		}
	}

	@Override
	public final void onSuccess(Object result) {
		this.screen.emptyOverlay.hide(false);
		this.screen.client.showMessage(this.screen.bundle.get("del_suc"));
		
		// Matching is by name and stops at the first hit, so only one entry with that name is
		// removed.
		for (int i = 0; i < this.screen.challenges.size; i++) {
			if (this.screen.challenges.get(i).name.equals(this.challenge.name)) {
				this.screen.challenges.removeIndex(i);
				break;
			}
		}
		
		// rebuild the list from the remaining challenges
		List<RunRecord> challenges = new ArrayList<RunRecord>();
		for (int i = 0; i < this.screen.challenges.size; i++) {
			challenges.add(this.screen.challenges.get(i));
		}
		this.screen.autoLoadEnabled = true;
		// Passing the copied list reuses the normal load path to redraw the rows.
		new SignInResultListener(this.screen, null).onSuccess(challenges);
	}
	
}
