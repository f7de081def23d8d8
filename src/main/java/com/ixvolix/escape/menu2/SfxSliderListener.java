package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;

/**
 * Saves the SFX volume on a slider change by the player. A value refresh() sets only shows the saved
 * step (or the minimum while SFX is off), so it is not saved.
 */
final class SfxSliderListener extends ChangeListener {

    private SoundSettingsPanel panel;

    SfxSliderListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
        @Override
        public final void changed(ChangeEvent event, Actor actor) {
            if (!panel.sfxEventsEnabled)
                return;
            // Step s maps to ((s - 1) / 7)^2.5: step 5 gives about 0.25 and step 8 gives 1. The
            // raw step is saved alongside.
            panel.soundPrefs.setSfxVolume((float) Math.pow((panel.sfxSlider.getValue() - 1) / 7f, 2.5f), (int) panel.sfxSlider.getValue());
            panel.soundPrefs.save();

            // Skipped while refresh() sets values, so only user changes play the click.
            if (panel.sfxEventsEnabled) {
                panel.soundManager.playSound(SoundEffect.button_press, false, false);
            }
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
