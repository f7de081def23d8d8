/*
 * Bound to Next by HintTrigger once the slomo hint fires; it switches the tutorial to the
 * warp-meter part. It fades in the coin HUD and warp meter, turns hints off, fades out the slomo
 * label, starts two pulsing arrows beside the meter, shows the warp label, and rebinds Next to
 * nextListener with a 2 second pause before the button returns, setting the state to none.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResetListener extends BaseClickListener
{
	private TutorialGroup tutorial;
	ResetListener(TutorialGroup tutorial)
	{
		super(tutorial);
		this.tutorial = tutorial;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked (event, x, y);
		tutorial.coinHud.setVisible (true);
		tutorial.warpMeter.setVisible (true);
		tutorial.coinHud.clearActions();
		tutorial.coinHud.addAction(sequence(alpha(0f), delay(0.3f), fadeIn (0.3f)));
		tutorial.warpMeter.clearActions();
		tutorial.warpMeter.addAction(sequence(alpha (0f), delay (0.3f), fadeIn(0.3f)));
		tutorial.nextButton.clearListeners();
		tutorial.nextButton.clearActions();
		// In widescreen the button stays put and fades out; otherwise it jumps to the right edge
		// below, so it is made transparent at once rather than being seen fading while it moves.
		tutorial.nextButton.addAction(sequence(tutorial.settings.isWidescreen() ? fadeOut(0.3f) : alpha(0), delay(2f), fadeIn(0.3f)));
		tutorial.nextButton.addListener (tutorial.nextListener);
		tutorial.hintHandler.setHint(null);
		tutorial.slomoLabel.addAction (fadeOut(0.3f));
		tutorial.leftArrow.setVisible (true);
		tutorial.rightArrow.setVisible (true);
		// clear() drops old actions and listeners, so repeated taps do not stack extra forever
		// loops.
		tutorial.leftArrow.clear ();
		tutorial.rightArrow.clear();
		tutorial.leftArrow.addAction (alpha(0f));
		tutorial.rightArrow.addAction (alpha (0f));
		
		tutorial.rightArrow.addAction (forever(sequence (fadeIn(0.5f, Interpolation.pow4In), fadeOut(0.5f, Interpolation.pow4Out))));
		// Each pulse lasts one second, and the 0.15 second delay keeps the left arrow's pulse
		// behind the right arrow's.
		tutorial.leftArrow.addAction (delay (0.15f, forever(sequence (fadeIn(0.5f, Interpolation.pow4In), fadeOut(0.5f, Interpolation.pow4Out)))));
		tutorial.warpLabel.setVisible(true);
		tutorial.warpLabel.startTween(tutorial.tweenManager, 0.3f);
		
		if (!tutorial.settings.isWidescreen())
		{
			tutorial.leftShade.clearActions();
			tutorial.leftShade.addAction(fadeOut(0.3f));
			tutorial.rightShade.setVisible (true);
			tutorial.rightShade.addAction (fadeIn(0.3f));
			tutorial.nextButton.setX (tutorial.getWidth() - (tutorial.nextButton.getPrefWidth() + 70));
		}
		tutorial.state = TutorialState.none;
	}		
}
