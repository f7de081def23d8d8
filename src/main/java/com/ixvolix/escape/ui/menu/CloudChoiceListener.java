/*
 * Listener for the cloud option panel: the base class refreshes the menu first, then select(1)
 * marks the cloud save as chosen.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CloudChoiceListener extends ChoiceClickListener
{
	CloudChoiceListener(SyncConflictDialog dialog)
	{
		super(dialog);
		this.dialog = dialog;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.dialog.select(1);
	}
	
	private SyncConflictDialog dialog;

}
