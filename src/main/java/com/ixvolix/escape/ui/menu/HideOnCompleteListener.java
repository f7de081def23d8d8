/*
 * Tween callback that, on event type 2 only, shows the owner's result panel on the owner's tween
 * manager; it hides nothing itself.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class HideOnCompleteListener implements TweenCallback {
    private MenuUI owner;

    HideOnCompleteListener(MenuUI owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> finishedTween) {
        if (type == 2) {
            this.owner.resultPanel.show(false, MenuUI.getTweenManager(this.owner));
        }
    }
}
