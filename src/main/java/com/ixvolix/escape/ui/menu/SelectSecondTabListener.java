/*
 * Switches the leaderboard to tab 1 on click, after the base class has asked the host to refresh
 * the menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SelectSecondTabListener extends BaseClickListener {
	private LeaderboardView owner;

	SelectSecondTabListener(LeaderboardView owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.selectTab(1, false);
	}

}
