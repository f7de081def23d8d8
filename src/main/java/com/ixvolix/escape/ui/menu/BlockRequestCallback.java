/*
 * Handles the result of a block request. On error it hides the overlay and shows either the
 * localized no-connection text or the error. On success it names the blocked player from the
 * RunRecord tag and reloads the current tab.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

final class BlockRequestCallback extends SocialCallback {
	
	private ChallengeListGroup screen;
	
	public BlockRequestCallback(ChallengeListGroup screen, Object tag) {
		super(tag);
		this.screen = screen;
	}

	@Override
	public final void onError(ErrorKind kind, String error) {
		this.screen.emptyOverlay.hide(false);
		
		if (kind.equals(ErrorKind.no_internet_connection)) {
			this.screen.client.showMessage(this.screen.bundle.get("no_internet_connection"));
		} else {
			this.screen.client.showMessage(error != null ? error : "Error");
		}
	}

	@Override
	public final void onSuccess(Object result) {
		// The tag must be a RunRecord, as BlockClickListener passes in, or this cast fails.
		this.screen.client.showMessage(this.screen.bundle.format("blocked", ((RunRecord) this.tag).stats.name));
		this.screen.selectTab(this.screen.getTabIndex(), true, true);
	}
	
}
