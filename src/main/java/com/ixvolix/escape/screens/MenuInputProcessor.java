/*
 * Sends the back key or Q to the menu UI's handleBack(), whose result tells the input chain
 * whether the key was consumed. Other keys return false and pass on.
 */
package com.ixvolix.escape.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

final class MenuInputProcessor extends InputAdapter {
   private MenuScreen menu;

   MenuInputProcessor(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean keyDown(int keycode) {
      if(keycode == Keys.BACK || keycode == Keys.Q) {
         return this.menu.menuStage.menuUi.handleBack();
      } else {
         return false;
      }
   }
}
