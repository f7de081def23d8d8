package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

/**
 * Lays its children out side by side and shows one page at a time at x = 0.
 */
public final class HorizontalPager extends Group 
{
	// class level fields
	int currentIndex = -1;
	private ArrayList<Actor> pages = new ArrayList<Actor>();
	private HorizontalPageTask pendingTask = null;

	// public methods
	public final int getCurrentIndex()
	{
		return currentIndex;
	}
	public final void scrollTo(int index, boolean instant, boolean hasTask)
	{
		currentIndex = index;
		if (!instant) {
			int count = 0;
			for (int i = index; i < pages.size(); i++) {
				pages.get(i).clearActions();
				// Later pages go to the right and earlier ones to the left. For example, with
				// width 720 and index 1: page 0 is at -720 and page 2 at 720. The move takes 0.3s,
				// against a 0.5s notify delay.
				pages.get(i).addAction(Actions.moveTo(count * getWidth(), pages.get(i).getY(), 0.3f, Interpolation.pow2Out));
				count++;
			}
			count = 1;
			for (int i = index-1; i >= 0; i--) {
				pages.get(i).clearActions();
				pages.get(i).addAction(Actions.moveTo(-count * getWidth(), pages.get(i).getY(), 0.3f, Interpolation.pow2Out));
				count++;
			}
			// task to notify page listeners of page change, now that animation has completed
			if (pendingTask != null) pendingTask.cancel();
			clearActions();
			// When hasTask is false, the earlier task is still cancelled and no new one is queued.
			if (hasTask) {
				pendingTask = new HorizontalPageTask(this);
				addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(pendingTask)));
			}
		}
		else {
			int count = 0;
			// show selected page, move all pages below off screen
			for (int i = index; i < pages.size(); i++) {
				pages.get(i).clearActions();
				pages.get(i).setX(count * getWidth());
				count++;
			}
			// move all pages above index off screen
			count = 1;
			for (int i = index-1; i >= 0; i--) {
				pages.get(i).clearActions();
				pages.get(i).setX(-count * getWidth());
				count++;
			}
			// task to notify page listeners of page change, as we have snapped visible page
			if (pendingTask != null) pendingTask.cancel();
			clearActions();
			if (hasTask) {
				pendingTask = new HorizontalPageTask(this);
				pendingTask.run();
			}
		}
	}

	// overridden methods (must be public to fully override)
	@Override
	public final void addActor(Actor actor) 
	{
		// Adding the same actor twice is ignored.
		if (!pages.contains(actor)) {
			// add actor to pager
			super.addActor(actor);
			pages.add(actor);
			if (pages.size() == 1) {
				actor.setX(0);
			}
			else {
				// Each new page sits one pager width to the right of the last one, using the width
				// at the time it is added.
				actor.setX(pages.get(pages.size()-2).getX() + getWidth());
			}
		}
	}
}
