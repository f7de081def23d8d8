/*
 * Plays a thunder sound for each flicker of a FlickerFlash: the single-strike sound when the flash
 * state is on_once, otherwise the double one, at a random pitch.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.math.MathUtils;
import com.ixvolix.escape.audio.SoundEffect;

final class ThunderListener
        implements FlickerListener {
    private WorldView screen;

    ThunderListener(WorldView screen) {
        this.screen = screen;
    }

    @Override
    public final void onFlicker(FlickerFlash flash) {
        this.screen.game.soundPlayer.playSoundWithPitch(flash.state.equals(FlickerState.on_once) ? SoundEffect.thunderOnce : SoundEffect.thunderTwice, false, false, MathUtils.random(0.8F, 1.0F), 0.0F);
    }
}
