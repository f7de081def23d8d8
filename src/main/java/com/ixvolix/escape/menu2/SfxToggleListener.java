/*
 * Switches sound effects on or off when the effects toggle icon is clicked, saves the choice,
 * redraws the panel and plays the button sound.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;

final class SfxToggleListener extends ClickListener {

    private SoundSettingsPanel panel;

    SfxToggleListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
        @Override
        public final void clicked(final InputEvent event, final float x, final float y) {
            super.clicked(event, x, y);
            // Button flips its checked state in its own listener, which runs before this one, so
            // isChecked is already the new state; checked means off, hence the negation.
            panel.soundPrefs.setSfxEnabled(!panel.sfxToggle.isChecked());
            panel.soundPrefs.save();
            panel.refresh();
            // The sound plays after refresh, once the new flag has been saved.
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
