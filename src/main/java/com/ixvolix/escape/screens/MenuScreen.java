/*
 * Main menu screen. load() queues atlases, fonts and the listed sound and music files. show()
 * builds the audio manager, settings listener, MenuScene and MenuWorld on top of them, wires input
 * and fades in. Each frame render() caps delta, refreshes audio volumes, updates hud, then renders
 * menuStage. When the type 0 fade-in finishes, the intro starts if showIntro is set. dispose()
 * releases the assets first, then the listener, scene and audio.
 */
package com.ixvolix.escape.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ixvolix.escape.AssetPaths;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.audio.AudioManager2;
import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.audio.SoundEffect;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.data.PushParser;
import com.ixvolix.escape.effects.transition.FadeTransition;
import com.ixvolix.escape.effects.transition.FadeType;
import com.ixvolix.escape.effects.transition.Transition;
import com.ixvolix.escape.effects.transition.TransitionListener;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.fonts.TtfFontParameters;
import com.ixvolix.escape.menu.MenuScene;
import com.ixvolix.escape.menu.MenuWorld;

public final class MenuScreen extends BaseScreen implements TransitionListener {
   /**
    * Seven effects, matched in length by the seven soundVolumes; both arrays go side by side to
    * AudioManager2, and load() and unload() walk this list for paths.
    */
   private static SoundEffect[] soundEffects = new SoundEffect[]{SoundEffect.thunderOnce, SoundEffect.thunderTwice, SoundEffect.button_press, SoundEffect.new_game, SoundEffect.starting_drone, SoundEffect.red_evil_expand, SoundEffect.red_evil_contract};
   /**
    * Two tracks, matched in length by the two musicVolumes.
    */
   private static MusicTrack[] musicTracks = new MusicTrack[]{MusicTrack.menu_music, MusicTrack.soothing};
   public AudioManager2 audio;
   public MenuWorld hud;
   private float[] soundVolumes = new float[]{0.62F, 0.62F, 0.2F, 0.3F, 1.0F, 0.055F, 0.055F};
   private float[] musicVolumes = new float[]{0.2F, 0.1F};
   /**
    * Two flags, false at creation, handed to AudioManager2 in show().
    */
   private boolean[] soundFlags = new boolean[2];
   public MenuScene menuStage;
   /**
    * Read by onFinished once the fade-in ends.
    */
   public boolean showIntro;
   /**
    * Built from the JSON string passed to the constructor.
    */
   public PushParser gameData;
   private MenuAudioListener audioListener;

   public MenuScreen(EscapeGame game, boolean showIntro, String json) {
      super(game);
      this.showIntro = showIntro;
      Log2.log("json data : " + json);
      this.gameData = new PushParser(json);
   }

   @Override
   public final void render(float delta) {
      // The same cap as the other screens, so neither hud nor menuStage advances more than
      // 0.04167775 s in one frame.
      if(delta > 0.04167775F) {
         delta = 0.04167775F;
      }

      // Audio is refreshed first, then hud is updated, then menuStage is rendered, all with the
      // capped delta.
      this.audio.refreshVolumes();
      this.hud.update(delta);
      this.menuStage.render(delta);
   }

   @Override
   public final void dispose() {
      // super.dispose() unloads the assets first. Removing the listener stops later settings
      // changes from reaching the disposed audio manager.
      super.dispose();
      this.game.settings.removeListener(this.audioListener);
      this.menuStage.dispose();
      this.audio.dispose();
   }

   @Override
   public final void resize(int width, int height) {
   }

   @Override
   public final void show() {
      // AudioManager2 takes its sounds and music from the shared manager, so the files queued in
      // load() must be loaded before show(). The loading screen's wait for update() provides this.
      this.audio = new AudioManager2(this.game.levelManager.assets, soundEffects, this.soundVolumes, musicTracks, this.musicVolumes, this.soundFlags);
      this.audioListener = new MenuAudioListener(this);
      // The listener is added before settings are loaded and notifyListeners() runs, so the new
      // audio manager gets the stored volumes at once.
      this.game.settings.addListener(this.audioListener);
      this.game.settings.load();
      this.game.settings.notifyListeners();
      // menuStage is built before the multiplexer below, which needs its menuUi stage.
      this.menuStage = new MenuScene(this);
      this.hud = new MenuWorld(this);
      this.hud.populate();
      MenuScene.noop();
      MenuInputProcessor keyInput = new MenuInputProcessor(this);
      // The key processor comes first, so back and Q reach handleBack() before the UI stage; when
      // it returns true, the stage never sees the key.
      Gdx.input.setInputProcessor(new InputMultiplexer(keyInput, this.menuStage.menuUi.getStage()));
      // Type 0 is the value onFinished checks before starting the intro.
      this.game.screenManager.setTransition(new FadeTransition(0, this.game.screenManager, FadeType.fade_in, this, 0.75F, 0.0F, 0.0F));
      this.game.screenManager.start();
      this.game.inputHandler.start();
      this.game.achievements.sync();
   }

   @Override
   public final void hide() {
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
      // menuStage is null until show() runs, hence the check.
      if(this.menuStage != null) {
         this.menuStage.menuUi.reloadData();
      }

      // Clears the loading flag that GameScreen.restart() sets.
      this.game.platform.setLoading(false);
      this.audio.resumeAll();
      this.game.achievements.sync();
   }

   @Override
   public final void load() {
      // buildings.atlas and ui.atlas are also queued by GameScreen. Reference counting in the
      // manager keeps them loaded while either screen holds them.
      this.game.levelManager.assets.load("texture_atlases/buildings.atlas", TextureAtlas.class);
      // The bright buildings atlas is queued here only, not by MenuScene.
      this.game.levelManager.assets.load("texture_atlases/buildings_bright.atlas", TextureAtlas.class);
      this.game.levelManager.assets.load("texture_atlases/ui.atlas", TextureAtlas.class);
      // Size-prefixed .ttf keys make rambla_italic at 44 and at 36 separate assets, and unload()
      // must repeat each key exactly.
      TtfFontParameters harlow36 = new TtfFontParameters();
      harlow36.fontFileName = "fonts/harlow_italic.ttf";
      harlow36.fontParameters.size = 36;
      harlow36.fontParameters.minFilter = TextureFilter.Linear;
      harlow36.fontParameters.magFilter = TextureFilter.Linear;
      this.game.levelManager.assets.load("36fonts/harlow_italic.ttf", FontSet.class, harlow36);
      TtfFontParameters rambla44 = new TtfFontParameters();
      rambla44.fontFileName = "fonts/rambla_italic.ttf";
      rambla44.fontParameters.size = 44;
      rambla44.fontParameters.minFilter = TextureFilter.Linear;
      rambla44.fontParameters.magFilter = TextureFilter.Linear;
      this.game.levelManager.assets.load("44fonts/rambla_italic.ttf", FontSet.class, rambla44);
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
      int index = 0;

      // Each path comes from AssetPaths by the entry's index in its enum, the same mapping
      // unload() uses.
      while(index < soundEffects.length) {
         this.game.levelManager.assets.load(AssetPaths.sfxFiles[SoundEffect.indexOf(soundEffects[index])], Sound.class);
         ++index;
      }

      index = 0;

      while(index < musicTracks.length) {
         this.game.levelManager.assets.load(AssetPaths.musicFiles[MusicTrack.indexOf(musicTracks[index])], Music.class);
         ++index;
      }

   }

   @Override
   public final void unload() {
      // Mirrors load() key for key, in a different order; a key left out here would keep its
      // reference in the shared manager.
      this.game.levelManager.assets.unload("texture_atlases/buildings_bright.atlas");
      this.game.levelManager.assets.unload("texture_atlases/buildings.atlas");
      this.game.levelManager.assets.unload("texture_atlases/ui.atlas");
      this.game.levelManager.assets.unload("36fonts/harlow_italic.ttf");
      this.game.levelManager.assets.unload("44fonts/rambla_italic.ttf");
      this.game.levelManager.assets.unload("36fonts/rambla_italic.ttf");
      this.game.levelManager.assets.unload("24fonts/roboto_light_italic.ttf");
      this.game.levelManager.assets.unload("34fonts/roboto_light_italic.ttf");
      int index = 0;

      while(index < soundEffects.length) {
         this.game.levelManager.assets.unload(AssetPaths.sfxFiles[SoundEffect.indexOf(soundEffects[index])]);
         ++index;
      }

      index = 0;

      while(index < musicTracks.length) {
         this.game.levelManager.assets.unload(AssetPaths.musicFiles[MusicTrack.indexOf(musicTracks[index])]);
         ++index;
      }

   }

   @Override
   public final void onFinished(Transition transition) {
      // Only the type 0 fade-in started in show() can start the intro, and only when showIntro is
      // true.
      if(transition.getType() == 0 && this.showIntro) {
         this.menuStage.startIntro();
      }

   }

   /**
    * Pauses menu audio through pauseAll(); resume() restarts it with resumeAll().
    */
   public final void resetAudio() {
      this.audio.pauseAll();
   }
}
