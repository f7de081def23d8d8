/*
 * Callback that releases the leaderboard's avatars only when the current user's index equals the
 * view's userId.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Callback;

final class TabChangeListener implements Callback {
	private LeaderboardView owner;

	TabChangeListener(LeaderboardView owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		if (owner.currentUser.getCurrentIndex() == owner.userId)
			owner.releaseAvatars();
	}

}
