/*
 * On each flash of the flicker effect, plays the single-thunder sound when the flash state is
 * on_once and the double-thunder sound otherwise, through the menu's audio.
 */
package com.ixvolix.escape.menu;

import com.badlogic.gdx.math.MathUtils;
import com.ixvolix.escape.audio.SoundEffect;
import com.ixvolix.escape.effects.FlickerFlash;
import com.ixvolix.escape.effects.FlickerListener;
import com.ixvolix.escape.effects.FlickerState;

/**
 * Callback for the menu environment's thunder flash effect.
 */
final class ThunderSoundListener implements FlickerListener {
    private MenuScene menu;

    ThunderSoundListener(MenuScene menu) {
        this.menu = menu;
    }

    @Override
    public final void onFlicker(FlickerFlash flicker) {
        // A new pitch between 0.8 and 1.0 is drawn for each flash.
        menu.menu.audio.playSoundWithPitch(
                flicker.state.equals(FlickerState.on_once)
                        ? SoundEffect.thunderOnce : SoundEffect.thunderTwice,
                false, false, MathUtils.random(0.8f, 1.0f), 0);
    }
}
