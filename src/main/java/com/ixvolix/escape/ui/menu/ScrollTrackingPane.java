/*
 * Each frame, after normal scrolling, compares the panel's stored offset with its scroll pane's
 * scroll position. A change stores the new offset, may load more and marks a reload, and the first
 * still frame afterwards reloads the visible avatars once.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ScrollTrackingPane extends ScrollPane
{
	private ChallengePanel screen;

	ScrollTrackingPane(ChallengePanel screen, Actor actor)
	{
		super(actor);
		this.screen = screen;
	}

	@Override
	public final void act(float delta) 
	{
		super.act(delta);
		try
        {
            if (screen.scrollOffset != screen.scrollPane.getScrollY())
            {
                screen.scrollOffset = screen.scrollPane.getScrollY();
                screen.loadMoreIfNeeded();
                screen.reloadNeeded = true;
            }
            else if (screen.reloadNeeded)
            {
                screen.reloadNeeded = false;
                screen.updateVisibleAvatars();
            }
            // hasPendingUpdate, set when new results are laid out, forces both steps even without
            // scrolling.
            if (screen.hasPendingUpdate)
            {
                screen.loadMoreIfNeeded();
                screen.hasPendingUpdate = false;
                screen.updateVisibleAvatars();
            }
        }
        catch (Exception exception)
        {
            // Errors are printed and not rethrown, so act keeps running every frame.
            exception.printStackTrace();
        }
	}
}
