package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Scroll pane that tells its screen when the scroll position has moved or a refresh is pending.
 */
final class ScrollWatcher extends ScrollPane
{
	private ChallengePanel2 screen;

	ScrollWatcher(ChallengePanel2 screen, Actor actor)
	{
		super(actor);
		this.screen = screen;
	}

	@Override
	public final void act(float delta)
	{
		super.act(delta);
		// Any exception thrown here is printed and swallowed, so act() never throws from this
		// method.
		try {
			// if user has scrolled, then check if we need to refresh visible rows
			if (screen.scrollY != screen.listScroll.getScrollY()) {
				screen.scrollY = screen.listScroll.getScrollY();
				screen.updateFooter();
				screen.scrollChanged = true;
			}
			else if (screen.scrollChanged) {	// do update this frame if scroll position has not changed this frame (eg user is not scrolling)
				// While the position changes from frame to frame, only the footer is updated. Rows
				// are rebuilt on the first frame it holds still.
				screen.scrollChanged = false;
				screen.updateVisibleRows();
			}
			// pending refresh of visible rows
			if (screen.pendingRefresh) {
				// A pending refresh runs whether or not the user is scrolling.
				screen.updateFooter();
				screen.pendingRefresh = false;
				screen.updateVisibleRows();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
