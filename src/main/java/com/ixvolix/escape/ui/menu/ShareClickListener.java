/*
 * Yes-button handler of the share dialog: after the base refresh it closes the dialog, shows the
 * dim overlay and starts a login for the challenge and shared flag. The ShareCallback given to
 * that login hides the overlay again.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;

final class ShareClickListener extends BaseClickListener3 {
	
	ChallengePanel2 screen4;
	private RunRecord challenge;
	private boolean shared;
	
	public ShareClickListener(ChallengePanel2 screen4, RunRecord challenge, boolean shared) {
		super(screen4);
		this.screen4 = screen4;
		this.challenge = challenge;
		this.shared = shared;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		this.screen4.parent.hideDialog(false);
		this.screen4.dimOverlay.show(false);
		this.screen4.service.getGame().login(this.challenge, this.shared, new ShareCallback(this, null));
	}
	
}
