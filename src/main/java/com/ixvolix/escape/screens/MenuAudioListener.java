/*
 * Applies audio settings to the menu's AudioManager2 whenever they change. Music gets its set
 * volume only when ambient and music are both enabled. Ambient gets the sfx volume only when
 * ambient and sfx are both enabled; otherwise each gets 0.
 */
package com.ixvolix.escape.screens;

import com.ixvolix.escape.data.AudioSettings;
import com.ixvolix.escape.data.AudioSettingsListener;

final class MenuAudioListener implements AudioSettingsListener {
   private MenuScreen menu;

   MenuAudioListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void onAudioSettingsChanged(AudioSettings settings) {
      float musicVolume = settings.isAmbientEnabled()?(settings.isMusicEnabled()?settings.getMusicVolume():0.0F):0.0F;
      this.menu.audio.setMusicVolume(musicVolume);
      this.menu.audio.setAmbientVolume(settings.isAmbientEnabled() && settings.isSfxEnabled()?settings.getSfxVolume():0.0F);
   }
}
