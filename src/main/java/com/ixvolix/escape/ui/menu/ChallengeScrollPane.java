/*
 * Scroll pane for ChallengeListGroup that, each frame after normal scrolling, drives the owner's
 * paging and avatar loading from changes in scroll offset and from its refreshRequested flag.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ChallengeScrollPane extends ScrollPane
{
	private ChallengeListGroup owner;

	ChallengeScrollPane(ChallengeListGroup owner, Actor widget)
	{
		super(widget);
		this.owner = owner;
	}

	@Override
	public final void act(float delta)
	{
		super.act(delta);
		try
		{

			// owner.scrollPane is this pane; a moved offset triggers paging, and the avatar pass
			// waits for the first frame in which the offset holds still.
			if (this.owner.scrollPosition != this.owner.scrollPane.getScrollY())
			{
				this.owner.scrollPosition = this.owner.scrollPane.getScrollY();
				this.owner.updateListState();
				this.owner.scrollChanged = true;
			}
			else if (this.owner.scrollChanged)
			{
				// Scrolling has settled: refresh which avatars are loaded
				this.owner.scrollChanged = false;
				this.owner.updateCardVisibility();
			}

			if (this.owner.refreshRequested)
			{
				this.owner.updateListState();
				this.owner.refreshRequested = false;
				this.owner.updateCardVisibility();
			}
		}
		catch (Exception e)
		{
			// Errors are printed so they don't propagate out of act.
			e.printStackTrace();
		}
	}
}
