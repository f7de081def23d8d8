/*
 * Reveals the tutorial's Next button when an x value passed to checkTrigger falls on the half of
 * the screen tied to the current hint. A step listener picks the hint with setHint, and the camera
 * width is the split point, the same one the hand listeners use to lay out the two halves. On a
 * match the button fades in and is bound to the listener for the next step.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public final class HintTrigger
{
	private HintType hint;
	private TutorialGroup tutorial;
	public HintTrigger(TutorialGroup tutorial)
	{
		this.tutorial = tutorial;
	}

	public final void checkTrigger(float x)
	{
		// Null and none both turn the check off; ResetListener clears the hint with null.
		if (hint == null || hint.equals(HintType.none)) return;
		
		if (hint.equals(HintType.jump))
		{
			// Jump side is x <= camera width in widescreen and x >= camera width otherwise, e.g.
			// with camera width 640, x = 700 fires only when not widescreen; x equal to the camera
			// width matches in both modes.
			if (tutorial.settings.isWidescreen() ? !(x > tutorial.settings.getCameraWidth()) :
				!(x < tutorial.settings.getCameraWidth()))
			{
				// The visibility check makes the reveal happen once while the button stays shown,
				// so the listener is not added again on every call.
				if (!tutorial.nextButton.isVisible())
				{
					tutorial.nextButton.setVisible(true);
					tutorial.nextButton.clearActions();
					tutorial.nextButton.clearListeners();
					tutorial.nextButton.addAction(sequence(alpha(0), fadeIn(1f)));
					tutorial.nextButton.addListener(tutorial.jumpListener);
				}
			}
		}
		
		else if (hint.equals(HintType.slomo))
		{
			if (tutorial.settings.isWidescreen() ? !(x < tutorial.settings.getCameraWidth()) :
				!(x > tutorial.settings.getCameraWidth()))
			{
				if (!tutorial.nextButton.isVisible())
				{
					tutorial.nextButton.setVisible(true);
					tutorial.nextButton.clearActions();
					tutorial.nextButton.clearListeners();
					
					// Widescreen puts the button 70 px in from the group's right edge, otherwise
					// 70 px left of the camera width.
					if (tutorial.settings.isWidescreen())
						tutorial.nextButton.setX(tutorial.getWidth() - (tutorial.nextButton.getPrefWidth() + 70));
					else 
						tutorial.nextButton.setX(tutorial.settings.getCameraWidth() - (tutorial.nextButton.getPrefWidth() + 70));
					tutorial.nextButton.addAction(sequence(alpha(0), fadeIn(1f)));
					tutorial.nextButton.addListener(tutorial.slomoListener);
				}
			}
		}
	}
	
	public final void setHint(HintType hint)
	{
		this.hint = hint;
	}
	

}
