/*
 * Receives the result of a score-list request for a ChallengePanel. Both outcomes first clear
 * loading and hide the overlay and the invite sheet. An error becomes either a message or a
 * session-expiry call. A success appends the entries to the panel's players, lays out up to 21
 * cells per page in rows of three, and then sets hasPendingUpdate for the scroll pane to act on.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.util.SocialCallback;
import com.ixvolix.escape.widgets.AvatarWidget;

import java.util.List;

final class ChallengeListCallback extends SocialCallback
{
	private ChallengePanel screen;

	public ChallengeListCallback(ChallengePanel panel, Object object) 
	{
		super(null);
		screen = panel;
	}

	@Override
	public final void onError(ErrorKind errorKind, String errorString)
	{
		screen.setLoading(false);
		screen.hideInviteSheet();
		screen.dimOverlay.hide(false);
		// The error text is checked before the kind, so an expired session never shows a message.
		if (errorString.equals("fb.session.expired"))
		{
			screen.screen.onSessionExpired();
			return;
		}
		else
		{
			if (errorKind.equals(ErrorKind.no_internet_connection))
			{
				screen.socialService.showMessage(screen.bundle.get("no_internet_connection"));
			}
			else 
			{
				screen.socialService.showMessage(errorString);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Object object) 
	{
		screen.setLoading(false);
		screen.dimOverlay.hide(false);
		screen.hideInviteSheet();
		List<ScoreEntry> scores = (java.util.List<ScoreEntry>) object;
		int i;
		// When canLoadMore is set, the old list is torn down first, so the new entries replace it
		// rather than append to it.
		if (screen.canLoadMore)
		{
			for (AvatarWidget avatarWidget : screen.avatarButtons)
			{
				avatarWidget.getImage().setDrawable(null);
				avatarWidget.remove();
			}
			screen.avatarButtons.clear();
			screen.dataLoader.clearCache();
			screen.scrollPane.setWidget(null);
			screen.listTable.clearChildren();
			screen.listTable.reset();
			screen.listTable.setHeight(0);
			
			screen.listTable.top();
			screen.scrollPane.setWidget(screen.listTable);
			screen.scrollPane.setScrollY(0);
			
			screen.players.clear();
		}
		
		screen.setCanLoadMore(false);
		
		for (i = 0; i < scores.size(); ++i)
		{
			screen.players.add(scores.get(i));
		}
		
		if (screen.selectedIndex == -1)
		{
			screen.selectedIndex = 0;

		}
		
		// Start at the first unshown entry of this page. For example, page 1 with 4 already loaded
		// and 30 players starts at 25 and adds 5 more, and no page ever passes 21 cells.
		i = screen.page * 21 + screen.itemsLoaded;
		while (i < screen.players.size && screen.itemsLoaded < 21)
		{
			ScoreEntry entry = screen.players.get(i);
			Actor actor = screen.createPlayerCell(entry);
			screen.listTable.add(actor).width(screen.getWidth() / 3).height(screen.getWidth() / 2.65f);
			// selectedIndex counts the cells in the current row; at 3 it wraps to 0 and a new
			// table row begins.
			screen.selectedIndex++;
			if (screen.selectedIndex == 3)
			{
				screen.selectedIndex = 0;
				screen.listTable.row();
			}
			screen.itemsLoaded++;
			i++;
		}
		screen.hasPendingUpdate = true;
	}
}
