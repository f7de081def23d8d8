/*
 * Lowers the stored effects volume by one slider step when the minus button is clicked, saves and
 * redraws the panel, then plays the button sound.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;

final class SfxDecreaseListener extends ClickListener {

    private SoundSettingsPanel panel;

    SfxDecreaseListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            // The new step is the knob value minus one, and the gain is ((step - 1) / 7)^2.5, the
            // curve the slider listener uses: from 3 the step becomes 2 and the gain (1/7)^2.5 ≈
            // 0.0077.
            panel.soundPrefs.setSfxVolume((float) Math.pow((panel.sfxSlider.getValue() - 2) / 7f, 2.5f), (int)(panel.sfxSlider.getValue() - 1));
            panel.soundPrefs.save();
            // Moves the slider to the saved step.
            panel.refresh();
            // The button sound plays only after the new setting has been saved and reloaded.
            panel.soundManager.playSound(SoundEffect.button_press, false, false);
            // Outside a game, this pauses game_music if it is playing; inside a game nothing
            // further happens.
            if (!panel.inGame) {
                if (panel.inGame) {
                    if (panel.soundManager.isMusicPlaying(MusicTrack.menu_music)) {
                        panel.soundManager.pauseMusic(MusicTrack.menu_music);
                    }
                } else {
                    if (panel.soundManager.isMusicPlaying(MusicTrack.game_music)) {
                        panel.soundManager.pauseMusic(MusicTrack.game_music);
                    }
                }
            }
        }

    }
