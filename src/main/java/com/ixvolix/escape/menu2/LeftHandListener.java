/*
 * Handles the left-hand pick on the opening choice panel: it stores and saves the widescreen flag
 * as true, fades the panel away and lays out the jump step. The camera width splits the group into
 * a left part from 0 to the camera width and a right part up to the group width; the branch picked
 * by isWidescreen decides which part gets the shade and the jump label, and the other part gets
 * the slomo label. It ends by arming HintTrigger with the jump hint and setting the state to jump.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.actors.HideActorTask;

final class LeftHandListener extends BaseClickListener
{
	private TutorialGroup tutorial;
	LeftHandListener(TutorialGroup tutorial)
	{
		super(tutorial);
		this.tutorial = tutorial;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		super.clicked (event, x, y);
		tutorial.settings.setWidescreen(true);
		tutorial.settings.save();
		tutorial.choicePanel.addAction(sequence(fadeOut(0.2f), run(new HideActorTask(tutorial.choicePanel, null))));
		// Both hand tables lose their listeners so the choice can be made only once.
		tutorial.leftHandTable.clearListeners();
		tutorial.rightHandTable.clearListeners();
		tutorial.jumpLabel.setVisible (true);
		tutorial.jumpLabel.setTweenEnabled (false);
		tutorial.dashImage.setVisible (true);
		
		if (tutorial.settings.isWidescreen())
		{
			tutorial.leftShade.setVisible (true);
			tutorial.leftShade.clearActions ();
			tutorial.leftShade.addAction(fadeIn(0.2f));
			tutorial.jumpLabel.setX(90);
			// Labels keep a 90 px margin on each side of their part, e.g. camera width 640 in a
			// 1280 wide group gives jumpLabel x 90 and width 460, and slomoLabel x 730 and width
			// 460.
			tutorial.jumpLabel.setWidth(tutorial.settings.getCameraWidth() - 180);
			tutorial.slomoLabel.setX(tutorial.settings.getCameraWidth() + 90);
			tutorial.slomoLabel.setWidth(tutorial.getWidth() - (tutorial.settings.getCameraWidth() + 180));
			tutorial.nextButton.setPosition(tutorial.settings.getCameraWidth() - (tutorial.nextButton.getPrefWidth() + 70), tutorial.getHeight() * 0.028f);
		}
		
		else
		{
			tutorial.rightShade.setVisible (true);
			tutorial.rightShade.clearActions ();
			tutorial.rightShade.addAction(fadeIn(0.2f));
			tutorial.jumpLabel.setX(tutorial.settings.getCameraWidth() + 60);
			tutorial.jumpLabel.setWidth(tutorial.getWidth() - (tutorial.settings.getCameraWidth() + 120));
			tutorial.slomoLabel.setX(90);
			tutorial.slomoLabel.setWidth(tutorial.settings.getCameraWidth() - 180);
			tutorial.nextButton.setPosition(tutorial.getWidth() - (tutorial.nextButton.getPrefWidth()  + 70), tutorial.getHeight() * 0.028f);
		}
		
		// Subtracting half the dash's preferred width centres the divider on the camera-width
		// line.
		tutorial.dashImage.setX(tutorial.settings.getCameraWidth() - tutorial.dashImage.getPrefWidth() * 0.5f);
		tutorial.jumpLabel.startTween(tutorial.tweenManager, 0.4f);
		tutorial.warpLabel.setX(tutorial.settings.getCameraWidth() + 60);
		tutorial.warpLabel.setWidth(tutorial.getWidth() - (tutorial.settings.getCameraWidth() + 120));
		tutorial.warpLabel.setY (tutorial.rightArrow.getY() - tutorial.warpLabel.getPrefHeight() + 80);
		tutorial.leftShade.setWidth(tutorial.settings.getCameraWidth());
		tutorial.leftShade.setX(0);
		tutorial.rightShade.setWidth(tutorial.getWidth() - tutorial.settings.getCameraWidth());
		tutorial.rightShade.setX(tutorial.settings.getCameraWidth());
		tutorial.hintHandler.setHint(HintType.jump);
		tutorial.state = TutorialState.jump;
	}
}
