/*
 * Shared click behaviour for the dialog's two option panels: ClickListener's own handling runs
 * first, then the dialog's MenuHost is asked to refresh the menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChoiceClickListener extends ClickListener
{
	ChoiceClickListener(SyncConflictDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.dialog.callback.refreshMenu();
	}
	
	private SyncConflictDialog dialog;
}
