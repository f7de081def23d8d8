package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.ixvolix.escape.data.Log2;

/**
 * Helper class to act as a TweenCallback override.
 */
final class MenuWorldTweenCallback implements TweenCallback {
    private MenuWorld world;

    MenuWorldTweenCallback(MenuWorld world) {
        this.world = world;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        Log2.log("e", "MenuWorld", "Source tween type + " + type);
        if (source.getUserData() != null) {
            // The intro ends (drone out, menu music in) when the last tagged tween of the bobbing
            // sequence begins, not when it completes. BobbingTween forwards that tween's START
            // because its triggers are ANY.
            if (source.getUserData().equals(BobbingTween.TWEEN_COMPLETE_TAG)) {
                // Only react when the tween starts
                if (type == TweenCallback.START) {
                    Log2.log("e", "MenuWorld", "Called start playing drone sound");
                    world.game.menuStage.stopIntro();
                }
            }
        }
    }
}
