/*
 * Base click listener for the stats tabs. Each click runs ClickListener's own handling, then asks
 * the panel's gameScreen to refresh the menu before a subclass switches pages.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StatsTabListener extends ClickListener
{
	private StatsPanel owner;

	private StatsTabListener(StatsPanel panel)
	{
		this.owner = panel;
	}

	/**
	 * This is the constructor subclasses call. It hands over to the private one, and the byte
	 * argument is not read.
	 */
	StatsTabListener(StatsPanel panel, byte marker)
	{
		this(panel);
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.owner.gameScreen.refreshMenu();
	}
}
