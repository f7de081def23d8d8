/*
 * Asks for confirmation before sharing: after the base refresh it opens a yes/no dialog whose yes
 * button is a ShareClickListener for the same challenge and shared flag, and whose no button has
 * no listener.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;

final class ShareConfirmClick extends BaseClickListener3 {
	
	private ChallengePanel2 screen3;
	private RunRecord challenge;
	private boolean shared;
	
	public ShareConfirmClick(ChallengePanel2 screen3, RunRecord challenge, boolean shared) {
		super(screen3);
		this.screen3 = screen3;
		this.challenge = challenge;
		this.shared = shared;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		this.screen3.parent.showDialog(this.screen3.bundle.get("proceed_to_share"), this.screen3.bundle.get("yes"), this.screen3.bundle.get("no"), new ShareClickListener(this.screen3, this.challenge, this.shared), null);
	}
	
}
