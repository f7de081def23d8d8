package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.ixvolix.escape.data.ConfigDownloader;
import com.ixvolix.escape.data.PlayTimeTracker;
import com.ixvolix.escape.data.PromptInfo;
import com.ixvolix.escape.effects.FlickerState;

/**
 * Callback for when the menu's exit fade out event has finished.
 */
final class MenuExitCallback implements TweenCallback {
    private MenuScene menu;

    MenuExitCallback(MenuScene menu) {

        this.menu = menu;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // Only completion of the exit fade acts; start and other events fall through.
        if (type == TweenCallback.COMPLETE) {
            // Stop the menu environment flicker (lightning)
            menu.flicker.setState(FlickerState.off);
            // Fade the overlay out
            menu.fadeOverlay.setMode(FadeOverlay.FADE_OUT, 0.3f, menu.menu.game.tweenManager, 0);

            // Show the time limit dialog if the threshold was reached, else a pending prompt,
            // otherwise just fade the whole game out.
            if (PlayTimeTracker.checkPlayTimeThreshold()) {
                // These outcomes are exclusive. A reached time limit wins over a pending prompt,
                // and the whole-game fade runs only when neither applies.
                menu.menuUi.showRateDialog();
            } else {
                PromptInfo prompt = ConfigDownloader.getPendingPrompt();
                if (prompt != null) {
                    menu.menuUi.showPrompt(prompt);
                } else {
                    menu.menuUi.getMainMenu().
                            show(false, menu.menu.game.tweenManager, 0.8f);
                }
            }
        }
    }
}
