/*
 * Flips the master sound switch when its toggle icon is clicked, saves it, redraws the panel and
 * plays the button sound.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.SoundEffect;
import com.ixvolix.escape.audio.MusicTrack;

final class SoundToggleListener2 extends ClickListener {

    private SoundSettingsPanel panel;

    SoundToggleListener2(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {

        super.clicked(event, x, y);
        // Button flips its checked state in its own listener before this one runs, so isChecked is
        // already the new state; checked means sound is off, hence the negation.
        panel.soundPrefs.setAmbientEnabled(!panel.soundToggle.isChecked());
        panel.soundPrefs.save();
        // With the switch off, refresh disables every effects and music control and shows the
        // silent text.
        panel.refresh();
        panel.soundManager.playSound(SoundEffect.button_press, false, false);
        // Outside a game, this pauses game_music if it is playing; inside a game nothing further
        // happens.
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
