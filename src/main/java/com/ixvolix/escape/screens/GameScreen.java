/*
 * Runs one gameplay attempt. show() starts a RunSession, render() feeds it a capped frame delta,
 * and restart() builds a new session in place of the old one. Without a RunRecord, onDismiss() is
 * called on the session and the screen fades in. With a record, its dialog is shown, a life is
 * spent and the record is submitted to the platform state. load() and unload() queue and release
 * the same fixed atlases, generated fonts and RunSession sound and music files in the shared asset
 * manager, so the two lists must stay in step.
 */
package com.ixvolix.escape.screens;

import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ixvolix.escape.AssetPaths;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.RunSession;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;
import com.ixvolix.escape.effects.transition.FadeTransition;
import com.ixvolix.escape.effects.transition.FadeType;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.fonts.TtfFontParameters;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;

/**
 * Gameplay screen. It owns a RunSession per attempt and, when given a RunRecord, replays that
 * run instead of starting fresh.
 */
public final class GameScreen extends BaseScreen {
   /**
    * Session for the current attempt. It is null until show() runs, which is why resume() checks
    * it.
    */
   public RunSession game2;
   /**
    * Record used by startLevel; null means a fresh run. Its lives and outcome fields are changed
    * in place.
    */
   public RunRecord level;

   public GameScreen(EscapeGame game, RunRecord level) {
      super(game);
      this.level = level;
   }

   /**
    * Each call builds a new RunSession, so the caller must dispose the old one first, as
    * restart() does.
    */
   private void startLevel(boolean firstStart) {
      this.game2 = new RunSession(this, firstStart);
      if(this.level == null) {
         this.game2.onDismiss();
         // The first start passes 2.0F and 1 for these two arguments, and a restart passes 1.2F
         // and 0. The listener is null, so no onFinished callback follows.
         FadeTransition fadeIn = new FadeTransition(1, this.game.screenManager, FadeType.fade_in, null, firstStart?2.0F:1.2F, firstStart?1:0, 0.0F);
         fadeIn.setEase(Linear.INOUT);
         this.game.screenManager.setTransition(fadeIn);
         this.game.screenManager.start();
      } else {
         // A recorded run shows its dialog through the new session's levelController instead of
         // calling onDismiss().
         this.game2.levelController.showDialog(this.level);
         // A life is spent only while lives is positive, so the count never goes below 0. For
         // example, 3 becomes 2 and the outcome is untouched, while 1 becomes 0 and the outcome is
         // set to lost.
         if(this.level.lives > 0) {
            --this.level.lives;
         }

         if(this.level.lives <= 0) {
            this.level.outcome = Outcome.lost;
         }

         // The changed record is submitted each time a recorded run starts, lost or not, with null
         // as the second argument.
         this.game.platform.getState().submitRun(this.level, null);
      }
   }

   @Override
   public final void render(float delta) {
      // A delta above 0.04167775 s is cut to that value, so a stall advances the session by one
      // bounded step. For example, 0.1 becomes 0.04167775, while 0.016 passes through.
      float clamped = delta > 0.04167775F ? 0.04167775F : delta;
      this.game2.update(clamped);
   }

   @Override
   public final void dispose() {
      // super.dispose() runs unload() first, then the session is freed. game2 is used unguarded
      // here, so this expects show() to have run.
      super.dispose();
      this.game2.dispose();
   }

   @Override
   public final void resize(int width, int height) {
   }

   @Override
   public final void show() {
      // Showing the screen always passes firstStart true, which picks the longer fade-in values.
      this.startLevel(true);
   }

   @Override
   public final void hide() {
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
      // resume() can arrive before show() has built a session, hence the null check.
      if(this.game2 != null) {
         this.game2.onDismiss();
      }

   }

   @Override
   public final void load() {
      // AssetManager.load only queues; nothing is ready until the manager's update() has been
      // polled to completion.
      this.game.levelManager.assets.load("texture_atlases/buildings.atlas", TextureAtlas.class);
      this.game.levelManager.assets.load("texture_atlases/ui.atlas", TextureAtlas.class);
      // The key ends in .ttf, so LoadingScreen's suffix-registered TtfFontLoader handles it, and
      // the size prefix keeps the same TTF at different sizes as separate entries. fontFileName
      // names the real file.
      TtfFontParameters rambla36 = new TtfFontParameters();
      rambla36.fontFileName = "fonts/rambla_italic.ttf";
      rambla36.fontParameters.size = 36;
      rambla36.fontParameters.minFilter = TextureFilter.Linear;
      rambla36.fontParameters.magFilter = TextureFilter.Linear;
      this.game.levelManager.assets.load("36fonts/rambla_italic.ttf", FontSet.class, rambla36);
      TtfFontParameters roboto24 = new TtfFontParameters();
      roboto24.fontFileName = "fonts/roboto_light_italic.ttf";
      roboto24.fontParameters.size = 24;
      roboto24.fontParameters.minFilter = TextureFilter.Linear;
      roboto24.fontParameters.magFilter = TextureFilter.Linear;
      this.game.levelManager.assets.load("24fonts/roboto_light_italic.ttf", FontSet.class, roboto24);
      TtfFontParameters roboto34 = new TtfFontParameters();
      roboto34.fontFileName = "fonts/roboto_light_italic.ttf";
      roboto34.fontParameters.size = 34;
      roboto34.fontParameters.minFilter = TextureFilter.Linear;
      roboto34.fontParameters.magFilter = TextureFilter.Linear;
      this.game.levelManager.assets.load("34fonts/roboto_light_italic.ttf", FontSet.class, roboto34);
      TtfFontParameters mario25 = new TtfFontParameters();
      mario25.fontFileName = "fonts/mario.ttf";
      mario25.fontParameters.size = 25;
      // Unlike the other fonts, which use Linear filtering, this one uses Nearest for both min and
      // mag filtering.
      mario25.fontParameters.minFilter = TextureFilter.Nearest;
      mario25.fontParameters.magFilter = TextureFilter.Nearest;
      this.game.levelManager.assets.load("25fonts/mario.ttf", FontSet.class, mario25);
      int index = 0;

      // Each listed effect maps to its path by its index in the SoundEffect enum. The music loop
      // below does the same through musicFiles.
      while(index < RunSession.soundEffects.length) {
         this.game.levelManager.assets.load(AssetPaths.sfxFiles[SoundEffect.indexOf(RunSession.soundEffects[index])], Sound.class);
         ++index;
      }

      index = 0;

      while(index < RunSession.musicTracks.length) {
         this.game.levelManager.assets.load(AssetPaths.musicFiles[MusicTrack.indexOf(RunSession.musicTracks[index])], Music.class);
         ++index;
      }

   }

   @Override
   public final void unload() {
      // Releases each key load() queued. AssetManager counts references, so an atlas also queued
      // by MenuScreen stays loaded until that screen releases it too.
      this.game.levelManager.assets.unload("24fonts/roboto_light_italic.ttf");
      this.game.levelManager.assets.unload("34fonts/roboto_light_italic.ttf");
      this.game.levelManager.assets.unload("36fonts/rambla_italic.ttf");
      this.game.levelManager.assets.unload("25fonts/mario.ttf");
      this.game.levelManager.assets.unload("texture_atlases/buildings.atlas");
      this.game.levelManager.assets.unload("texture_atlases/ui.atlas");
      int index = 0;

      while(index < RunSession.soundEffects.length) {
         this.game.levelManager.assets.unload(AssetPaths.sfxFiles[SoundEffect.indexOf(RunSession.soundEffects[index])]);
         ++index;
      }

      index = 0;

      while(index < RunSession.musicTracks.length) {
         this.game.levelManager.assets.unload(AssetPaths.musicFiles[MusicTrack.indexOf(RunSession.musicTracks[index])]);
         ++index;
      }

   }

   /**
    * A restart passes firstStart false, which picks the shorter fade-in, and then sets the
    * platform loading flag. MenuScreen.resume() clears that flag.
    */
   public final void restart() {
      this.game2.dispose();
      this.startLevel(false);
      this.game.platform.setLoading(true);
   }
}
