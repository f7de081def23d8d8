/*
 * Starts a new game from the main menu. It pulses the new-game control, tells the game to play a
 * new game, and schedules the menu's fade-out. It extends ClickListener directly, with no
 * inputActive check.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartGameListener extends ClickListener {

	
	private MenuUI menu;
	
	StartGameListener (MenuUI menu) {
		
		super();
		this.menu = menu;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.mainMenu.pulseNewGame();
		// A plain ClickListener does nothing when clicked, so further taps cannot start a second
		// game.
		menu.mainMenu.setNewGameListener(new ClickListener());
		menu.game.playNewGame();
		Tween.call(menu.fadeOutCallback)
				.delay(1f).start(MenuUI.getTweenManager(menu));
	}
}
