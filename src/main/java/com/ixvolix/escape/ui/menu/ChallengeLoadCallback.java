/*
 * Receives a loaded list of challenge records for the panel. In both outcomes it clears the
 * loading state, hides the dim overlay and slides the invite panel down. On error it then shows a
 * message. On success it empties the current list when resetList is set, then appends one row per
 * record and sets pendingRefresh.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import java.util.List;

final class ChallengeLoadCallback extends SocialCallback {
	
	private ChallengePanel2 screen;
	
	public ChallengeLoadCallback(ChallengePanel2 screen, Object tag) {
		super(null);
		this.screen = screen;
	}

	@Override
	public final void onError(ErrorKind kind, String error) {
		ChallengePanel2.setLoading(this.screen, false);
		this.screen.slideInvitePanelDown();
		this.screen.dimOverlay.hide(false);
		
		if (kind.equals(ErrorKind.no_internet_connection)) {
			this.screen.service.showMessage(this.screen.bundle.get("no_internet_connection"));
		} else {
			this.screen.service.showMessage(error);
		}
	}

	@Override
	public final void onSuccess(Object result) {
		int i;
		ChallengePanel2.setLoading(this.screen, false);
		this.screen.dimOverlay.hide(false);
		this.screen.slideInvitePanelDown();
		// The result must be a List; any other type fails at this cast.
		List<RunRecord> challenges = (List<RunRecord>) result;
		// Without resetList, new records and rows are appended after those already shown.
		if (this.screen.resetList) {
			// drop the existing rows before filling the list again
			for (AvatarWidget card : this.screen.cards) {
				card.getImage().setDrawable(null);
				card.remove();
			}
			this.screen.cards.clear();
			this.screen.challenges.clear();
			this.screen.refresher.resetTextures();
			// The scroll pane lets go of the table while the table is reset, then gets it back and
			// is scrolled to the top.
			this.screen.listScroll.setWidget(null);
			this.screen.listTable.clearChildren();
			this.screen.listTable.reset();
			this.screen.listTable.setHeight(0.0f);
			this.screen.listTable.top();
			this.screen.listScroll.setWidget(this.screen.listTable);
			this.screen.listScroll.setScrollY(0.0f);
		}
		ChallengePanel2.setRowsVisible(this.screen, false);
		for (i = 0; i < challenges.size(); ++i) {
			this.screen.challenges.add(challenges.get(i));
			RunRecord run = challenges.get(i);
			Actor row = this.screen.createChallengeRow(run);
			// Each row takes the full width with 25 units above it and ends its own table row, so
			// records stack vertically in list order.
			this.screen.listTable.add(row).expandX().fillX().padTop(25.0f);
			this.screen.listTable.row();
		}
		this.screen.pendingRefresh = true;
	}
	
}
