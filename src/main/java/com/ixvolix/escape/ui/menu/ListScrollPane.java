/*
 * Scroll pane that, on every frame, drives the owning BlockListPanel's load-more checks and avatar
 * visibility passes from scroll movement.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ListScrollPane extends ScrollPane {

	private BlockListPanel game;

	ListScrollPane(BlockListPanel distanceListPanel, Actor actor) {
		super(actor);
		this.game = distanceListPanel;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		try {
			// A changed offset triggers loadMoreIfNeeded and marks pendingCheck; the first still
			// frame after movement runs one visibility pass.
			if (game.lastScrollY != game.scrollPane
					.getScrollY()) {
				game.lastScrollY = game.scrollPane
						.getScrollY();
				game.loadMoreIfNeeded();
				game.pendingCheck = true;
			}
			else if (game.pendingCheck) {
				game.pendingCheck = false;
				game.updateAvatarVisibility();
			}
			if (game.refreshRequested) {
				game.loadMoreIfNeeded();
				game.refreshRequested = false;
				game.updateAvatarVisibility();
			}
		}
		catch (Exception ex) {
			// Exceptions are printed here, so a failure does not propagate out of act().
			ex.printStackTrace();
		}
	}
}
