package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class HideOnCompleteCallback implements TweenCallback
{
    HideOnCompleteCallback(MenuUI owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> finishedTween)
    {
        // Hides the splash only for event type 2; other event types are ignored.
        if(type == 2)
            owner.splash.hide(false);
    }

    private MenuUI owner;
}
