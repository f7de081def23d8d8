package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

/**
 * Stacks its children vertically and shows one page at a time at y = 0.
 */
public final class VerticalPager extends Group 
{
	// class level fields
	int currentIndex = -1;
	private ArrayList<Actor> pages = new ArrayList<Actor>();
	private PageChangeTask pendingTask = null;
	PageListener listener;
	
	// public methods
	public final int getCurrentIndex()
	{
		return currentIndex;
	}
	/**
	 * The page at index goes to y = 0, later pages go below it and earlier pages above it. For
	 * example, with height 800 and index 2 of 4: page 3 is at -800, page 1 at 800 and page 0 at
	 * 1600. hasTask is not read.
	 */
	public final void scrollTo(int index, boolean instant, boolean hasTask)
	{
		currentIndex = index;
		if (!instant) {
			int count = 0;
			for (int i = index; i < pages.size(); i++) {
				pages.get(i).clearActions();
				pages.get(i).addAction(Actions.moveTo(pages.get(i).getX(), -count * getHeight(), 0.5f, Interpolation.circleOut));
				count++;
			}
			count = 1;
			for (int i = index-1; i >= 0; i--) {
				pages.get(i).clearActions();
				pages.get(i).addAction(Actions.moveTo(pages.get(i).getX(), count * getHeight(), 0.5f, Interpolation.circleOut));
				count++;
			}
			// task to notify page listeners of page change, now that animation has completed
			if (pendingTask != null) pendingTask.cancel();
			// Clearing the pager's own actions also drops any earlier delayed notification that
			// has not run yet.
			clearActions();
			pendingTask = new PageChangeTask(this);
			// The 0.5s delay matches the 0.5s move, so listeners hear of the change once the pages
			// have stopped.
			addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(pendingTask)));
		}
		else {
			int count = 0;
			// show selected page, move all pages below off screen
			for (int i = index; i < pages.size(); i++) {
				pages.get(i).clearActions();
				pages.get(i).setY(-count * getHeight());
				count++;
			}
			// move all pages above index off screen
			count = 1;
			for (int i = index-1; i >= 0; i--) {
				pages.get(i).clearActions();
				pages.get(i).setY(count * getHeight());
				count++;
			}
			// task to notify page listeners of page change, as we have snapped visible page
			if (pendingTask != null) pendingTask.cancel();
			clearActions();
			pendingTask = new PageChangeTask(this);
			pendingTask.run();
		}
	}
	public final void setPageListener(PageListener listener)
	{
		// A change scheduled before this call is dropped, so the new listener is not told about
		// it.
		if (pendingTask != null) pendingTask.cancel();
		this.listener = listener;
	}
	
	// overridden methods (must be public to fully override)
	@Override
	public final void addActor(Actor actor) 
	{
		// Adding the same actor twice is ignored.
		if (!pages.contains(actor)) {
			super.addActor(actor);
			pages.add(actor);
			if (pages.size() == 1) {
				actor.setY(0);
			}
			else {
				// Each new page sits one pager height below the last one, using the height at the
				// time it is added. At height 0, all pages share one position until scrollTo runs.
				actor.setY(pages.get(pages.size()-2).getY() - getHeight());
			}
		}
	}
}
