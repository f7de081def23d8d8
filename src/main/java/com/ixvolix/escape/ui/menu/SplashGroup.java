/*
 * Splash group with one centered label showing the studio name above the "presents" text. show
 * makes the group visible, turns off the label's own tween and starts the label tween on the given
 * TweenManager. hide fades out over 0.3s and then runs HideActorTask, or hides at once and sets
 * alpha to 0.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.FontSet;

public final class SplashGroup extends Group
{
	// class level fields
	private StyledLabel label;

	// constructor(s)
	public SplashGroup(FontSet font, I18NBundle bundle)
	{
		// label with studio name
		LabelStyle labelStyle = new LabelStyle(font, new Color(Color.WHITE));
		label = new StyledLabel(bundle.get("studio_name") + "\n" + "     " + bundle.get("presents") + "     ", labelStyle);
		label.setAlignment(Align.center);
		label.setTweenSpeed(0.3f);
		label.setAlignment(Align.center);

		addActor(label);
	}
	
	// overridden methods
	@Override
	protected final void sizeChanged() 
	{
		label.layout();
		// layout() runs first so the label's size is current. Its center then goes to half the
		// width and a fifth of the height; for 480x800 that is (240, 160).
		label.setPosition(getWidth() * 0.5f, getHeight() * 0.2f, Align.center);
	}

	// public methods
	public final void hide(boolean immediate)
	{
		// Touch is disabled right away, so the splash ignores input while it fades out.
		setTouchable(Touchable.disabled);
		if (immediate) {
			setVisible(false);
			addAction(Actions.alpha(0));
		}
		else {
			addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new HideActorTask(this, null))));
		}
	}
	public final void show(boolean immediate, TweenManager manager)
	{
		setVisible(true);
		setTouchable(Touchable.enabled);
		label.setTweenEnabled(false);
		label.startTween(manager);
		addAction(Actions.alpha(1));
	}
}
