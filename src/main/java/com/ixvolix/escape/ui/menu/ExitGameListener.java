/*
 * Click handler that runs the base listener's handling and then asks libGDX to exit the
 * application.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ExitGameListener extends MenuButtonListener {
	
	ExitGameListener (MenuUI menu) {
		
		super(menu);
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		Gdx.app.exit();
	}
}
