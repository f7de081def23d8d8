/*
 * Bound to Next by ResetListener as nextListener; it clears the warp-meter part and presents the
 * objective text. dashImage, the right shade, both arrows, the warp label, the coin HUD and the
 * warp meter each fade out over 0.3 seconds and are then passed to HideActorTask, while the
 * full-screen shade and objLabel fade in. Next fades out, waits 2 seconds and fades back in, now
 * bound to warpListener for the final step.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.actors.HideActorTask;

final class ShowHintsListener extends BaseClickListener
{
	private TutorialGroup tutorial;
	ShowHintsListener(TutorialGroup tutorial)
	{
		super(tutorial);
		this.tutorial = tutorial;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked (event, x, y);
		// Each actor's actions are cleared first so a fade left from an earlier step cannot
		// overlap the fade-out; for the arrows this also stops their endless pulse.
		tutorial.dashImage.clearActions();
		tutorial.dashImage.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.dashImage, tutorial.game))));
		tutorial.rightShade.clearActions();
		tutorial.rightShade.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.rightShade, tutorial.game))));
		tutorial.nextButton.clearActions();
		tutorial.nextButton.addAction(sequence(fadeOut(0.3f), delay(2f), fadeIn(0.3f)));
		tutorial.leftArrow.clearActions();
		tutorial.leftArrow.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.leftArrow, tutorial.game))));
		tutorial.rightArrow.clearActions();
		tutorial.rightArrow.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.rightArrow, tutorial.game))));
		tutorial.warpLabel.clearActions();
		tutorial.warpLabel.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.warpLabel, tutorial.game))));
		tutorial.coinHud.clearActions();
		tutorial.coinHud.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.coinHud, tutorial.game))));
		tutorial.warpMeter.clearActions();
		tutorial.warpMeter.addAction(sequence(fadeOut(0.3f),
		run(new HideActorTask(tutorial.warpMeter, tutorial.game))));
		tutorial.objLabel.setVisible(true);
		tutorial.objLabel.startTween(tutorial.tweenManager, 0.4f);
		tutorial.fullShade.setVisible(true);
		// alpha(0) first makes the shade start from transparent whatever alpha it was left with.
		tutorial.fullShade.addAction (sequence(alpha(0), fadeIn(0.3f)));
		tutorial.nextButton.clearListeners();
		tutorial.nextButton.addListener(tutorial.warpListener);
	}
}
