/*
 * Tween callback that, on event type 2, shows the owner's splash on the owner's tween manager and
 * queues owner.fadeInCallback on that same manager; every other event type does nothing.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

final class DelayedActionCallback implements TweenCallback
{
    DelayedActionCallback(MenuUI owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> finishedTween)
    {
        if(type == 2)
        {
            owner.splash.show(false, MenuUI.getTweenManager(owner));

            // Runs owner.fadeInCallback 2.5 seconds after the splash starts showing, on the
            // same tween manager.
            Tween.call(owner.fadeInCallback).delay(2.5F).start(MenuUI.getTweenManager(owner));
        }
    }

    /**
     * Source of the splash, the follow-up callback and the tween manager used above.
     */
    private MenuUI owner;
}
