/*
 * Switches music on or off when its text label is clicked, saves the choice, redraws the panel and
 * makes sure a music track is playing.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;

final class MusicLabelListener extends ClickListener {

    private SoundSettingsPanel panel;

    MusicLabelListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
        @Override
        public final void clicked(final InputEvent event, final float x, final float y) {
            super.clicked(event, x, y);
            // A label click does not flip the toggle, and refresh keeps the toggle checked while
            // music is off, so its checked state enables music when it was off and disables it
            // when it was on.
            panel.soundPrefs.setMusicEnabled(panel.musicToggle.isChecked());
            panel.soundPrefs.save();
            // refresh disables or re-enables the music slider and buttons to match the saved flag.
            panel.refresh();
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
