/*
 * Click handler shared by the back button and the back label of the sound settings panel, reading
 * its inGame flag and audio manager. Outside a game it pauses game_music when that track is
 * playing; inside a game it does nothing beyond ClickListener's own handling. The panel registers
 * it before any listener passed to addBackListener, so it runs first.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;

final class BackListener extends ClickListener {

    private SoundSettingsPanel panel;

    BackListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }

        @Override
        public final void clicked(final InputEvent event, final float x, final float y) {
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
            super.clicked(event, x, y);
        }
    }
