package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.audio.MusicTrack;

/**
 * Saves the music volume on a slider change by the player and makes sure the matching track is
 * playing. A value refresh() sets only shows the saved step (or the minimum while music is off).
 */
final class MusicSliderListener extends ChangeListener {

    private SoundSettingsPanel panel;

    MusicSliderListener(SoundSettingsPanel panel) {
        super();
        this.panel = panel;
    }
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (!panel.musicEventsEnabled)
            return;
        // Uses the same step mapping as SFX, ((s - 1) / 7)^2.5, so step 1 is silent and step 8 is
        // 1.
        panel.soundPrefs.setMusicVolume((float) Math.pow((panel.musicSlider.getValue() - 1) / 7f, 2.5f), (int) panel.musicSlider.getValue());
        Log2.log("Muic Slider change value :" + panel.musicSlider.getValue());
        panel.soundPrefs.save();
        // False during refresh(), so rebuilding the panel never starts music.
        if (panel.musicEventsEnabled) {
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

}
