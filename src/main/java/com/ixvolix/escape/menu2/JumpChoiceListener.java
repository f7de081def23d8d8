/*
 * Final tutorial step, bound to Next by ShowHintsListener as warpListener. It fades out the
 * objective label and the Next button, shows and tweens solLabel, and once that action has run for
 * 2.4 seconds fades the label over 0.5 seconds and then runs finishRunnable, which fires the
 * tutorial callback.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.actors.HideActorTask;

final class JumpChoiceListener extends BaseClickListener
{
	private TutorialGroup tutorial;
	JumpChoiceListener(TutorialGroup tutorial)
	{
		super(tutorial);
		this.tutorial = tutorial;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked (event, x, y);
		tutorial.objLabel.clearActions();
		tutorial.objLabel.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.objLabel, tutorial.game))));
		// Clearing listeners before the fade stops a second tap during the fade from running this
		// step again.
		tutorial.nextButton.clearListeners();
		tutorial.nextButton.clearActions();
		tutorial.nextButton.addAction(sequence(
		fadeOut(0.3f),
		run(new HideActorTask(tutorial.nextButton, tutorial.game))));
		tutorial.solLabel.setVisible(true);
		tutorial.solLabel.clearActions();
		tutorial.solLabel.setTweenSpeed(0.25f);
		tutorial.solLabel.startTween(tutorial.tweenManager, 0.5f);
		
		tutorial.solLabel.addAction(sequence(
			delay(2.4f), 
			fadeOut(0.5f), 
			run(tutorial.finishRunnable)));
	}
}
