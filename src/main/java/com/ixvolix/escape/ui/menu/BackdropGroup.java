/*
 * A colored rectangle actor that draws with the ShapeRenderer held by its owning AccountPanel2,
 * read from that field on each call.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class BackdropGroup extends ShapeRectActor {
	private AccountPanel2 owner;

	BackdropGroup(AccountPanel2 panel, int color) {
		super(color);
		owner = panel;
	}

	@Override
	public final ShapeRenderer getShapeRenderer() {
		return owner.shapeRenderer;
	}

}
