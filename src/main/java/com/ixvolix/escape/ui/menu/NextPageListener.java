/*
 * Moves to the next page by tearing down the current one and rebuilding it in place, without
 * starting a new loader query. Every avatar is unloaded and removed, the image cache is cleared,
 * and the list table is emptied. The page counters are then reset, and the list callback's success
 * path runs with an empty list.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.widgets.AvatarWidget;

import java.util.ArrayList;

final class NextPageListener extends ActionClickListener
{
    private ChallengePanel screen;

    NextPageListener(ChallengePanel screen)
    {
        super(screen);

        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);

        screen.page++;

        for (AvatarWidget button : screen.avatarButtons)
        {
            button.getImage().setDrawable(null);
            button.remove();
        }

        screen.avatarButtons.clear();
        screen.dataLoader.clearCache();

        // The table is detached while it is cleared and reset, then reattached with its height at
        // 0 and scrolled to the top, so the new page starts at its first row.
        screen.scrollPane.setWidget(null);
        screen.listTable.clearChildren();
        screen.listTable.reset();
        screen.listTable.setHeight(0.0f);
        screen.scrollPane.setWidget(screen.listTable);
        screen.scrollPane.setScrollY(0);

        screen.itemsLoaded = 0;
        screen.hideInviteBar();

        screen.pageComplete = false;
        screen.selectedIndex = -1;

        // An empty result goes through the normal success path, so the page is drawn from the
        // state already held.
        new ChallengeListCallback(screen, null).onSuccess(new ArrayList<ScoreEntry>());
    }
}
