/*
 * SignInPanel's backdrop rectangle: passes its alpha argument to ShapeRectActor and returns the
 * panel's renderer field, read on every call.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class BackgroundShape extends ShapeRectActor {

	private SignInPanel panel;

	BackgroundShape(SignInPanel panel, int backgroundAlpha) {
		super(backgroundAlpha);
		this.panel = panel;
	}

	@Override
	public ShapeRenderer getShapeRenderer() {
		return panel.renderer;
	}
}
