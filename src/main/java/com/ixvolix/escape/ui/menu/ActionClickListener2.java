/*
 * Click listener that first runs ClickListener's own click handling, then asks the given
 * FriendsPanel's gameScreen to refresh the menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener2 extends ClickListener 
{
	// class level fields
	private FriendsPanel menu;
	
	// constructor(s)
	private ActionClickListener2(FriendsPanel menu)
	{
		this.menu = menu;
	}
	ActionClickListener2(FriendsPanel menu, byte marker)
	{
		this(menu);
	}

	// public methods
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		// The panel's gameScreen must be non-null by the time a click completes.
		menu.gameScreen.refreshMenu();
	}
}
