/*
 * Click handler for the clear button: empties the owner's search field and hides the button, and
 * this method itself starts no reload.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ClearSearchListener2 extends ButtonClickListener
{
	private ChallengeListGroup owner;

	ClearSearchListener2(ChallengeListGroup owner)
	{
		super(owner, (byte) 0);
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.owner.searchField.setText("");
		this.owner.clearButton.setVisible(false);
	}
}
