/*
 * Base click listener for the challenges tabs. Every click first runs ClickListener's own handling
 * and then asks the panel's host to refresh the menu; subclasses do this through super before
 * switching pages.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChallengesTabListener extends ClickListener
{
	private ChallengesPanel owner;

	private ChallengesTabListener(ChallengesPanel panel)
	{
		this.owner = panel;
	}

	/**
	 * This is the only constructor subclasses can reach. It hands over to the private one, and the
	 * byte argument is not read.
	 */
	ChallengesTabListener(ChallengesPanel panel, byte marker)
	{
		this(panel);
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		this.owner.host.refreshMenu();
	}
}
