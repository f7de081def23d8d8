package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Callback;

/**
 * Rows are cleared only when the current index equals columns; any other index leaves them as they
 * are.
 */
final class TransitionListener implements Callback 
{
	// class level fields
	private ChallengePanel2 screen;
	
	// constructor(s)
	TransitionListener(ChallengePanel2 screen)
	{
		this.screen = screen;
	}

	// public methods
	@Override
	public final void execute() 
	{
		// clear existing rows
		if (screen.friendsApi.getCurrentIndex() == screen.columns) {
			screen.clearRows();
		}
	}
}
