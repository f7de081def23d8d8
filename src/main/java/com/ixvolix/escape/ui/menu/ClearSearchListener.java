/*
 * On click, after the base menu refresh, empties the panel's search field and hides its clear
 * button.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ClearSearchListener extends ActionClickListener
{
	private ChallengePanel screen;

	ClearSearchListener(ChallengePanel panel)
	{
		super(panel, (byte) 0);
		screen = panel;
	}

	@Override
	public final void clicked(InputEvent event, float paramFloat1, float paramFloat2)
	{
		super.clicked(event, paramFloat1, paramFloat2);
		screen.searchField.setText("");
		screen.clearSearchButton.setVisible(false);
	}
}
