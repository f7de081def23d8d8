package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Base for every tutorial tap, so game.refreshMenu() runs once per click in every step.
 */
class BaseClickListener extends ClickListener
{
	private TutorialGroup tutorial;
	BaseClickListener(TutorialGroup tutorial) {
		super();
		this.tutorial = tutorial;
	}

	@Override
	public void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked(event, x, y);
		tutorial.game.refreshMenu();
	}
}
