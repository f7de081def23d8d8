/*
 * Switches music on or off when the music toggle icon is clicked, saves the choice, redraws the
 * panel and makes sure a music track is playing.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;

final class MusicToggleListener extends ClickListener {

    private SoundSettingsPanel panel;

    MusicToggleListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        // scene2d's Button flips its checked state in its own click listener, added before this
        // one, so isChecked is already the new state; checked means off, hence the negation.
        panel.soundPrefs.setMusicEnabled(!panel.musicToggle.isChecked());
        panel.soundPrefs.save();
        // refresh then reapplies the checked and disabled states from the saved value.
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
