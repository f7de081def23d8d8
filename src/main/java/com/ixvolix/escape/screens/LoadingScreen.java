/*
 * Shows a spinner and an upper-cased loading caption while the shared AssetManager loads what
 * another screen queued, then hands control to that screen. show() starts a type 1 fade-in and
 * sets waiting, which keeps render() from polling until onFinished clears it. render() then calls
 * assets.update() each frame and, once loading is done, starts a single type 2 fade-out. When that
 * fade-out finishes, onFinished activates nextScreen and clears it. The manager and its loaders
 * live as long as the screen, while the atlas, spinner and font are rebuilt in show() and freed in
 * hide().
 */
package com.ixvolix.escape.screens;

import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.effects.EvilCubeRenderer;
import com.ixvolix.escape.effects.transition.FadeTransition;
import com.ixvolix.escape.effects.transition.FadeType;
import com.ixvolix.escape.effects.transition.Transition;
import com.ixvolix.escape.effects.transition.TransitionListener;
import com.ixvolix.escape.fonts.FontGenerator;
import com.ixvolix.escape.fonts.FontGeneratorLoader;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.fonts.FontSetLoader;
import com.ixvolix.escape.fonts.TtfFontLoader;

public final class LoadingScreen extends BaseScreen implements TransitionListener {
   private EvilCubeRenderer spinner;
   private FontSet font;
   private SkeletonRenderer stageOverlay;
   /**
    * Localized text, upper-cased once in the constructor.
    */
   private String loadingText;
   public AssetManager assets;
   /**
    * Caption position in camera units; resize() sets it, and render() only reads it.
    */
   private float textX;
   private float textY;
   private float centerX;
   private float centerY;
   /**
    * Spinner animation time, reset on each show().
    */
   private float elapsed;
   private OrthographicCamera camera;
   private SpriteBatch batch;
   private TextureAtlas atlas;
   /**
    * Set when the fade-out starts so it starts once per show; hide() clears it.
    */
   private boolean transitioning = false;
   private boolean waiting = false;
   /**
    * Set by BaseScreen.openLoading() and cleared after it is activated.
    */
   public Activatable nextScreen = null;

   public LoadingScreen(EscapeGame game, Activatable next) {
      super(game);
      InternalFileHandleResolver resolver = new InternalFileHandleResolver();
      this.assets = new AssetManager();
      // FontSet keys ending in .ttf go to the TTF loader. Other FontSet keys go to the plain
      // FontSet loader. FontGenerator assets have their own loader.
      this.assets.setLoader(FontGenerator.class, new FontGeneratorLoader(resolver));
      this.assets.setLoader(FontSet.class, ".ttf", new TtfFontLoader(resolver));
      this.assets.setLoader(FontSet.class, new FontSetLoader(resolver));
      this.camera = new OrthographicCamera();
      this.loadingText = game.strings.get("loading").toUpperCase(util.NetworkUtil.getLocale());
      // A copy is taken so later changes to clearColor never touch the shared Color.BLACK that
      // BaseScreen uses as its default.
      this.clearColor = new Color(Color.BLACK);
      this.batch = new SpriteBatch();
      this.stageOverlay = new SkeletonRenderer();
      this.stageOverlay.setPremultipliedAlpha(false);
   }

   @Override
   public final void render(float delta) {
      // Cap the frame delta so a long frame doesn't make the animation jump.
      if(delta > 0.04167775F) {
         delta = 0.04167775F;
      }

      // waiting is tested first so update() is skipped during the fade-in. update() runs before
      // the transitioning test, so it keeps returning true on later frames, and transitioning
      // alone stops a second fade-out.
      if(!this.waiting && this.assets.update() && !this.transitioning) {
         this.transitioning = true;
         // Type 2 is what onFinished checks before activating nextScreen.
         FadeTransition fadeOut = new FadeTransition(2, this.game.screenManager, FadeType.fade_out, this, 0.5F, 0.0F, 0.0F);
         this.game.screenManager.setTransition(fadeOut);
         this.game.screenManager.start();
      }

      // elapsed grows at 1.8 times the capped delta. For example, a 0.5 s frame is cut to
      // 0.04167775 and adds about 0.075.
      this.elapsed += 1.8F * delta;
      Gdx.gl.glClearColor(this.clearColor.r, this.clearColor.g, this.clearColor.b, this.clearColor.a);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      this.batch.setProjectionMatrix(this.camera.combined);
      this.batch.begin();
      this.spinner.drawAt(this.stageOverlay, this.batch, this.camera, this.centerX, this.centerY, this.elapsed);
      this.font.draw(this.batch, this.loadingText, this.textX, this.textY);
      this.batch.end();
   }

   @Override
   public final void resize(int width, int height) {
      // The viewport is fixed at 1280 by EscapeGame.worldScale whatever the window size, so width
      // and height are ignored.
      this.camera.setToOrtho(false, 1280.0F, EscapeGame.worldScale);
      this.camera.update();
      this.centerX = 640.0F;
      this.centerY = EscapeGame.worldScale * 0.5F;
      // This needs font, which show() creates. The caption sits one text height below the center
      // and is shifted left by 0.3 of its width; a width of 200 gives textX 580.
      this.textY = -this.font.getBounds(this.loadingText).height + this.centerY;
      this.textX = this.centerX - this.font.getBounds(this.loadingText).width * 0.3F;
   }

   @Override
   public final void show() {
      this.waiting = true;
      this.atlas = new TextureAtlas("texture_atlases/loading_screen.atlas");
      this.spinner = new EvilCubeRenderer(this.atlas, 32.603775F, false);
      this.elapsed = 0.0F;
      this.font = new FontSet(Gdx.files.internal("fonts/rambla_italic.fnt"));
      this.font.setScale(1.0F);
      // Type 1 and this listener are what let onFinished clear waiting.
      FadeTransition fadeIn = new FadeTransition(1, new Texture("textures/black_patch.png"), this.game.screenManager, FadeType.fade_in, this, 0.5F, 0.0F, 0.0F);
      fadeIn.setTextureOwned(true);
      this.game.screenManager.setTransition(fadeIn);
      this.game.screenManager.start();
   }

   @Override
   public final void hide() {
      // The atlas is disposed unguarded, so this expects show() to have run. Resetting
      // transitioning lets the next show() start a fresh fade-out.
      this.atlas.dispose();
      this.spinner = null;
      this.transitioning = false;
      if(this.font != null) {
         this.font.dispose();
      }

   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void load() {
   }

   @Override
   public final void unload() {
   }

   @Override
   public final void onFinished(Transition transition) {
      // 1 is this screen's fade-in and 2 its fade-out; any other value is ignored.
      switch(transition.getType()) {
      case 1:
         this.waiting = false;
         break;
      case 2:
         if(this.nextScreen != null) {
            this.nextScreen.activate();
            // Clearing it after activation means a later fade-out cannot switch to the same target
            // twice.
            this.nextScreen = null;
         }
         break;
      default:
         break;
      }

   }

   @Override
   public final void dispose() {
      // Disposing the manager frees every asset it still holds, including those other screens
      // queued through it.
      this.assets.dispose();
      if(this.atlas != null) {
         this.atlas.dispose();
      }

      if(this.font != null) {
         this.font.dispose();
      }

      this.batch.dispose();
   }
}
