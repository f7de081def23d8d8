/*
 * Raises the stored effects volume by one slider step when the plus button is clicked, saves and
 * redraws the panel, then plays the button sound.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;

final class SfxIncreaseListener extends ClickListener {

    private SoundSettingsPanel panel;

    SfxIncreaseListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            // The gain uses the old value, so it equals ((new step - 1) / 7)^2.5: from 7 the step
            // becomes 8 and the gain (7/7)^2.5 = 1, full volume.
            panel.soundPrefs.setSfxVolume((float) Math.pow((panel.sfxSlider.getValue()) / 7f, 2.5f), (int)(panel.sfxSlider.getValue() + 1));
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
