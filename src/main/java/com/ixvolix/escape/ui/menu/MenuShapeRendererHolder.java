/*
 * Background rectangle for MainMenuGroup whose getShapeRenderer returns the group's shared
 * renderer.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class MenuShapeRendererHolder extends ShapeRectActor
{
	// class level fields
	private MainMenuGroup owner;
	
	// constructor(s)
	MenuShapeRendererHolder(MainMenuGroup group, int alpha)
	{
		super(187);
		this.owner = group;
	}
	
	// overridden methods
	@Override
	public final ShapeRenderer getShapeRenderer() 
	{
		// The owner's field is read on every call, so a renderer later assigned on the group is
		// picked up here.
		return owner.shapeRenderer;
	}
}
