package com.ixvolix.escape.screens;

import com.ixvolix.escape.input.KeyInputAdapter;

final class MenuInputProcessor extends KeyInputAdapter {
   private MenuScreen menu;

   MenuInputProcessor(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean keyDown(int keycode) {
      // 4 is the Android back key, 45 is Q
      if(keycode == 4 || keycode == 45) {
         // Returning handleBack()'s result lets an unhandled back press fall through to the stage
         // processor.
         return this.menu.menuStage.menuInput.handleBack();
      } else {
         return false;
      }
   }
}
