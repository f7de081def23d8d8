/*
 * Listener for the local option panel: the base class refreshes the menu first, then select(0)
 * marks local progress as chosen.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LocalChoiceListener extends ChoiceClickListener
{
	LocalChoiceListener(SyncConflictDialog dialog)
	{
		super(dialog);
		this.dialog = dialog;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.dialog.select(0);
	}
	
	private SyncConflictDialog dialog;

}
