/*
 * Handles a leaderboard load result for LeaderboardView. An error stops the refresh state and is
 * reported to the user. A success may clear the list, then appends the entries and builds the
 * current page of up to 30 items, headed on page 0 by a podium row. It then sets finished for the
 * scroll pane's next act.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.util.SocialCallback;
import com.ixvolix.escape.widgets.AvatarWidget;

import java.util.List;

final class FriendsLoadCallback extends SocialCallback {
	private LeaderboardView owner;

	FriendsLoadCallback(LeaderboardView owner, Object ignored) {
		super(null);
		this.owner = owner;
	}

	@Override
	public final void onError(ErrorKind kind, String error) {
		owner.setRefreshing(false);
		owner.hideInvitePanel();
		owner.backdrop.hide(false);
		Log2.log("really important called");
		// An expired session is detected by this exact error text and handed to the host instead
		// of being shown.
		if (error.equals("fb.session.expired")) {
			owner.host.onSessionExpired();
		} else {

			if (kind.equals(ErrorKind.no_internet_connection))
				owner.hostWrapper.showMessage(owner.bundle.get("no_internet_connection"));
			else
				owner.hostWrapper.showMessage(error);
		}
	}

	@Override
	public final void onSuccess(Object response) {
		owner.setRefreshing(false);
		List<ScoreEntry> entries = (List<ScoreEntry>) response;
		Log2.log("result list size : " + entries.size());
		owner.backdrop.hide(false);
		// When canLoadMore is set, the whole list is torn down, including its avatars and stored
		// entries, so the response replaces the data rather than extends it.
		if (owner.canLoadMore) {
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
			owner.entries.clear();
		}
		owner.hideInvitePanel();
		owner.setEmptyVisible(false);
		for (int i = 0; i < entries.size(); i++) {
			owner.entries.add(entries.get(i));
		}

		// The podium is built only once, on page 0 while it is still empty; with one or two
		// entries it shows just the first entry, counted as one item.
		if ((owner.pageIndex == 0) && (owner.itemCount == 0) && (owner.entries.size >= 3)) {
			// create top row with three entries
			ScoreEntry first = owner.entries.get(0);
			ScoreEntry second = owner.entries.get(1);
			ScoreEntry third = owner.entries.get(2);
			Actor topRow = owner.createPodium(first, second, third);
			owner.listTable.add(topRow).height(owner.compact ? 450 : 470).expandX().fill();

			owner.itemCount += 3;
		} else if ((owner.pageIndex == 0) && (owner.itemCount == 0) && (owner.entries.size > 0)) {
			// create top row with one entry
			ScoreEntry first = owner.entries.get(0);
			Actor topRow = owner.createPodium(first, null, null);
			owner.listTable.add(topRow).height(owner.compact ? 450 : 470).expandX().fill();

			owner.itemCount++;
		}

		// Example: page 0 with 40 entries builds a podium from entries 0 to 2, then rows for
		// entries 3 to 29, stopping at 30 items; page 1 starts at j = 30 and builds rows for
		// entries 30 to 39.
		for (int j = owner.pageIndex * 30 + owner.itemCount; (j < owner.entries.size)
				&& (owner.itemCount < 30); j++) {
			// create new row

			ScoreEntry entry = owner.entries.get(j);
			Actor row = owner.createRow(entry, j);
			owner.listTable.row();
			owner.listTable.add(row).expandX().fillX().height(115);
			owner.itemCount++;
		}
		owner.finished = true;
	}

}
