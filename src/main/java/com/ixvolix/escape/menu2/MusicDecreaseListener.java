/*
 * Lowers the stored music volume by one slider step when the minus button is clicked, then redraws
 * the panel and makes sure a music track is playing.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;

final class MusicDecreaseListener extends ClickListener {

    private SoundSettingsPanel panel;

    MusicDecreaseListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            // The new step is the knob value minus one, and the gain is ((step - 1) / 7)^2.5, the
            // same curve the slider listener uses: from 5 the step becomes 4 and the gain
            // (3/7)^2.5 ≈ 0.12.
            panel.soundPrefs.setMusicVolume((float) Math.pow((panel.musicSlider.getValue() - 2) / 7f, 2.5f), (int)(panel.musicSlider.getValue() - 1));
            panel.soundPrefs.save();
            panel.refresh();
            // With inGame set it starts menu_music, otherwise game_music, each only if not already
            // playing.
            if (panel.inGame) {
                if (!panel.soundManager.isMusicPlaying(MusicTrack.menu_music)) {
                    panel.soundManager.playMusic(MusicTrack.menu_music, true, false);
                }
            } else {
                if (!panel.soundManager.isMusicPlaying(MusicTrack.game_music)) {
                    panel.soundManager.playMusic(MusicTrack.game_music, true, false);
                }
            }
        }
    }
