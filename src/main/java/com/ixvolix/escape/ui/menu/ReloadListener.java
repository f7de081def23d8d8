/*
 * Callback registered on the panel's image loader. When it fires, it clears and reloads avatars
 * only if the panel is the pager's current page.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Callback;

final class ReloadListener implements Callback
{
    private ChallengePanel screen;

    ReloadListener(ChallengePanel screen)
    {
        this.screen = screen;
    }

    @Override
    public final void execute()
    {
        if (screen.state.getCurrentIndex() == screen.tabId)
        {
            screen.clearAvatars();
        }
    }
}
