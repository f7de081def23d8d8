/*
 * Releases the list's cards when run, but only if the current tab index still equals the list's
 * expected tab.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Callback;

final class CloseCheckListener implements Callback {
	
	private ChallengeListGroup screen;
	
	CloseCheckListener(ChallengeListGroup screen) {
		this.screen = screen;
	}

	@Override
	public final void execute() {
		if (this.screen.tabState.getCurrentIndex() == this.screen.expectedTab) {
			this.screen.releaseCards();
		}
	}
	
}
