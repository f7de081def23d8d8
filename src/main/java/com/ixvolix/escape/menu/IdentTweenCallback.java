/*
 * Reacts to the START event of tweens tagged "ident.expand.tween" or "ident.contract.tween" by
 * calling the matching method on the menu scene. Untagged tweens and all other event types are
 * ignored.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Helper class for expand and contract animations for the 'ident display'.
 */
final class IdentTweenCallback implements TweenCallback {
    private MenuScene menu;

    IdentTweenCallback(MenuScene menu) {
        this.menu = menu;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // Checked first because equals is called on the user data itself.
        if (source.getUserData() != null) {
            if (source.getUserData().equals("ident.expand.tween")) {
                if (type == TweenCallback.START) {
                    menu.playRedEvilExpand();
                }
            } else if (source.getUserData().equals("ident.contract.tween")) {
                if (type == TweenCallback.START) {
                    menu.playRedEvilContract();
                }
            }
        }
    }
}
