/*
 * Moves the leaderboard to the next page. It raises pageIndex, discards every avatar widget and
 * cached image, and empties the list table and re-attaches it at the top. It then resets the
 * page's item count and runs the load listener's success path with no new entries.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.widgets.AvatarWidget;

import java.util.ArrayList;

final class NextPageListener2 extends BaseClickListener {
	private LeaderboardView owner;

	NextPageListener2(LeaderboardView owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.pageIndex++;
		for (AvatarWidget w : owner.avatars) {
			w.getImage().setDrawable(null);
			w.remove();
		}
		owner.avatars.clear();
		owner.eventBus.clearCache();
		// The table is detached from the scroll pane while it is reset, then attached again with
		// scrolling back at the top.
		owner.scrollPane.setWidget(null);
		owner.listTable.clearChildren();
		owner.listTable.reset();
		owner.listTable.setHeight(0);
		owner.scrollPane.setWidget(owner.listTable);
		owner.scrollPane.setScrollY(0);
		owner.itemCount = 0;
		// The new page gets its own footer once it is filled.
		owner.endShown = false;
		owner.hideInviteBar();
		owner.setLoading(false);
		owner.loadListener.onSuccess(new ArrayList<ScoreEntry>());
		if (owner.pageIndex == 0) {
			owner.goldEntry.getImage().loadImage(true, true, 100);
			owner.silverEntry.getImage().loadImage(true, true, 100);
			owner.bronzeEntry.getImage().loadImage(true, true, 100);
		}
	}

}
