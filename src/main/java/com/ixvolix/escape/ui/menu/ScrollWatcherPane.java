/*
 * A scroll pane that tracks the owner's scroll offset each frame. While the offset moves, it asks
 * for more entries and marks a refresh, and on the first still frame it updates avatar visibility
 * once. After a load sets finished, it runs that post-load work a single time and reloads the
 * three podium images.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ScrollWatcherPane extends ScrollPane {
	private LeaderboardView owner;

	ScrollWatcherPane(LeaderboardView owner, Actor content) {
		super(content);
		this.owner = owner;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// Exceptions here are printed and swallowed rather than thrown out of act.
		try {
			if (owner.scrollOffset != owner.scrollPane.getScrollY()) {
				owner.scrollOffset = owner.scrollPane.getScrollY();
				owner.loadMoreIfNeeded();
				owner.refreshNeeded = true;
			} else if (owner.refreshNeeded) {
				owner.refreshNeeded = false;
				owner.updateAvatarVisibility();
			}
			if (owner.finished) {
				owner.loadMoreIfNeeded();
				owner.finished = false;
				owner.updateAvatarVisibility();
				owner.goldEntry.getImage().loadImage(false, false, 100);
				owner.silverEntry.getImage().loadImage(false, false, 100);
				owner.bronzeEntry.getImage().loadImage(false, false, 100);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
