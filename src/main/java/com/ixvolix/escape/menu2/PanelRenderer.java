/*
 * Background actor for a ResultPanel that draws with the panel's ShapeRenderer, reading it through
 * the panel on every getShapeRenderer call instead of storing its own.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class PanelRenderer extends ShapeRectActor {

	private ResultPanel panel;
	
	PanelRenderer(ResultPanel panel, int sides) {
		super(187);

		this.panel = panel;
	}
	
	@Override public final ShapeRenderer getShapeRenderer(){return panel.shapeRenderer;}

}
