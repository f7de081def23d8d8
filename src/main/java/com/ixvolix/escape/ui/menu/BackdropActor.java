/*
 * Rectangle actor that fills the sync dialog's bounds behind its content, drawing with the
 * dialog's ShapeRenderer instead of owning one.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class BackdropActor extends ShapeRectActor
{
	BackdropActor(SyncConflictDialog dialog)
	{
		super(0xBB);
		this.dialog = dialog;
	}
	
	@Override
	public final ShapeRenderer getShapeRenderer()
	{
		return this.dialog.shapeRenderer;
	}
	
	private SyncConflictDialog dialog;

}
