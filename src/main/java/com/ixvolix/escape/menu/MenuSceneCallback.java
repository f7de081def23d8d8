/*
 * Reacts to menuFader tweens by their user data: "out" disables both blur filters and shows the
 * main menu, and "in" hides every UI panel.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class MenuSceneCallback implements TweenCallback
{
    private MenuScene gameScreen;

    MenuSceneCallback(MenuScene gameScreen)
    {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        // Matches on user data for any callback type, so each tween reporting here needs non-null
        // user data.
        if (source.getUserData().equals("out"))
        {
            gameScreen.blur.thresholdFilter.setDisabled(true);
            gameScreen.blur.combineFilter.setDisabled(true);
            gameScreen.menuUi.showMainMenu(false);
        }
        else if (source.getUserData().equals("in"))
        {
            gameScreen.menuUi.hideAllPanels();
        }
    }
}
