/*
 * Base click listener for the challenge panel. Each click runs ClickListener's own handling, then
 * tells the panel's screen to refresh its menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener extends ClickListener
{
	
	private ChallengePanel screen;

	ActionClickListener(ChallengePanel challengePanel) 
	{
		super();
		screen = challengePanel;
	}

	/**
	 * The byte argument is ignored. Subclasses may call either constructor.
	 */
	ActionClickListener(ChallengePanel challengePanel, byte unused)
	{
		this(challengePanel);
	}

	@Override
	public void clicked(InputEvent event, float paramFloat1, float paramFloat2) 
	{
		super.clicked(event, paramFloat1, paramFloat2);
		// Subclasses that call super.clicked also get this refresh before their own step.
		screen.screen.refreshMenu();
	}
}
