/*
 * Moves the leaderboard back one page, never below page 0. It then clears the avatars, cached
 * images and list table, resets the page's item count and runs the load listener's success path
 * with an empty list.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.widgets.AvatarWidget;

import java.util.ArrayList;

final class PrevPageListener extends BaseClickListener {
	private LeaderboardView owner;

	PrevPageListener(LeaderboardView owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.pageIndex--;
		// On page 0 the clamp keeps the index at 0, so a click rebuilds the first page in place.
		if (owner.pageIndex < 0)
			owner.pageIndex = 0;
		for (AvatarWidget w : owner.avatars) {
			w.getImage().setDrawable(null);
			w.remove();
		}
		owner.avatars.clear();
		owner.eventBus.clearCache();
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

		// Back on the first page, the gold, silver and bronze podium images are loaded again.
		if (owner.pageIndex == 0) {
			owner.goldEntry.getImage().loadImage(true, true, 100);
			owner.silverEntry.getImage().loadImage(true, true, 100);
			owner.bronzeEntry.getImage().loadImage(true, true, 100);
		}
	}

}
