/*
 * Bound to Next by HintTrigger when the jump hint fires; it moves the tutorial from the jump side
 * to the slomo side. Next fades out and is handed to HideActorTask, the jump label fades, the
 * shade switches halves and the slomo label tweens in, then HintTrigger is armed with the slomo
 * hint and the state becomes both.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.actors.HideActorTask;

final class SlomoChoiceListener extends BaseClickListener
{
	private TutorialGroup tutorial;
	SlomoChoiceListener(TutorialGroup tutorial)
	{
		super(tutorial);
		this.tutorial = tutorial;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked (event, x, y);
		tutorial.nextButton.clearListeners ();
		tutorial.nextButton.addAction(sequence(fadeOut(0.3f), run(new HideActorTask(tutorial.nextButton, tutorial.game))));
		
		tutorial.jumpLabel.addAction (fadeOut (0.3f));
		
		// The shade moves away from the half the hand listeners shaded, onto the half that holds
		// the slomo label.
		if (tutorial.settings.isWidescreen())
		{
			tutorial.leftShade.addAction (fadeOut(0.3f));
			tutorial.rightShade.setVisible (true);
			tutorial.rightShade.addAction(sequence(alpha(0), fadeIn(0.3f)));
		}
		
		else
		{
			tutorial.rightShade.addAction (fadeOut(0.3f));
			tutorial.leftShade.setVisible (true);
			tutorial.leftShade.addAction(sequence(alpha (0), fadeIn(0.3f)));
		}
		
		tutorial.slomoLabel.startTween(tutorial.tweenManager, 0.4f);
		tutorial.hintHandler.setHint(HintType.slomo);
		tutorial.state = TutorialState.both;
	}
}
