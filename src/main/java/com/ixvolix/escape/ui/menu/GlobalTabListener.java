/*
 * Forwards a tap on the Global tab to selectTab(1) without forcing it, so tapping the tab that is
 * already active does nothing; the search text is cleared.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GlobalTabListener extends ActionClickListener
{
    private ChallengePanel screen;

    GlobalTabListener(ChallengePanel screen)
    {
        super(screen);

        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);

        screen.selectTab(1, false, true);
    }
}
