/*
 * Click handler for the challenge panel's clear button: it empties the search field and then hides
 * the clear button itself.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ClearInputListener extends BaseClickListener3 
{
	// class level fields
	private ChallengePanel2 screen;

	// constructor(s)
	ClearInputListener(ChallengePanel2 screen)
	{
		super(screen, (byte) 0);
		this.screen = screen;
	}

	// public methods
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		screen.searchField.setText("");	// clear input
		// Hidden because the field is now empty, so there is no text left to clear.
		screen.clearButton.setVisible(false);
	}
}
