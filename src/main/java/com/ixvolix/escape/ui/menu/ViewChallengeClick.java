/*
 * Click handler for one challenge row that, after the base click handling, asks the game to show
 * that challenge's record.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;

final class ViewChallengeClick extends ButtonClickListener {
	
	private ChallengeListGroup screen;
	private RunRecord challenge;
	
	public ViewChallengeClick(ChallengeListGroup screen, RunRecord challenge) {
		super(screen);
		this.screen = screen;
		this.challenge = challenge;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		this.screen.game.showRecord(this.challenge);
	}
	
}
