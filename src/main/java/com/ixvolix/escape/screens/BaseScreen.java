/*
 * Common base for the game's screens. activate() makes a screen current. openLoading() shows
 * game.levelManager while the subclass queues its assets through load(). dispose() releases those
 * assets through unload().
 */
package com.ixvolix.escape.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.ixvolix.escape.EscapeGame;

public abstract class BaseScreen implements Screen, Activatable {
   public Color clearColor = Color.BLACK;
   public EscapeGame game;

   public BaseScreen(EscapeGame game) {
      this.game = game;
   }

   @Override
   public final void activate() {
      this.game.setScreen(this);
   }

   public abstract void load();

   @Override
   public void dispose() {
      this.unload();
   }

   public final void openLoading() {
      // nextScreen is set before the switch so the loading screen knows what to activate after
      // loading. load() runs after setScreen, but the loading screen does not poll the manager
      // until its fade-in ends.
      this.game.levelManager.nextScreen = this;
      this.game.setScreen(this.game.levelManager);
      this.load();
   }

   public abstract void unload();
}
