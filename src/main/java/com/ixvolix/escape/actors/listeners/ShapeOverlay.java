/*
 * A ShapeRectActor that draws with its PageItem owner's ShapeRenderer, so overlays share the
 * renderer handed to the page.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class ShapeOverlay extends ShapeRectActor {
	private PageItem owner;

	ShapeOverlay(PageItem owner, int overlayColorCode) {
		super(119);
		this.owner = owner;
	}

	@Override
	public ShapeRenderer getShapeRenderer() {
		return owner.shapeRenderer;
	}

}
