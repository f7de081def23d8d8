/*
 * Click listener base for the leaderboard controls: after the default click handling it asks the
 * owner's host to refresh the menu, before any subclass action runs.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BaseClickListener extends ClickListener {
	private LeaderboardView owner;

	BaseClickListener(LeaderboardView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.host.refreshMenu();
	}

}
