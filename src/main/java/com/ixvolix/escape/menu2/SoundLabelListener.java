/*
 * Flips the master sound switch when the loud/silent label is clicked, saves it, redraws the panel
 * and plays the button sound.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;

final class SoundLabelListener extends ClickListener {

    private SoundSettingsPanel panel;

    SoundLabelListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
        @Override
        public final void clicked(final InputEvent event, final float x, final float y) {

            super.clicked(event, x, y);
            // The label does not flip the toggle, and refresh keeps the toggle checked while sound
            // is off, so its checked state turns the switch on when it was off and off when it was
            // on.
            panel.soundPrefs.setAmbientEnabled(panel.soundToggle.isChecked());
            panel.soundPrefs.save();
            // With the master switch off, refresh disables every effects and music control and
            // shows the silent text.
            panel.refresh();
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
