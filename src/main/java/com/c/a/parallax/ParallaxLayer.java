package com.c.a.parallax;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

/**
 * A layer drawn by the {@link ParallaxRenderer}. The camera position is multiplied by the layer's scale when the
 * layer is drawn. By default a layer repeats horizontally and is drawn once vertically.
 *
 */
public abstract class ParallaxLayer {
	/**
	 * Null until setScale is called. The renderer multiplies the camera position by it, so set it
	 * before the layer is drawn.
	 */
	private Vector2 scale;
	private RepeatMode repeatX = RepeatMode.repeat;
	private RepeatMode repeatY = RepeatMode.single;

	public final void setScale(float x, float y) {
		if (scale == null)
			scale = new Vector2();
		// Copies the components, so later changes to the caller's vector don't move this layer.
		scale.set(x, y);
	}

	public final void setScale(Vector2 xy) {
		if (scale == null)
			scale = new Vector2();
		scale.set(xy);
	}

	public abstract void drawTile(Batch batch, float x, float y);

	public abstract float getTileHeight();

	public abstract float getTileWidth();

	public final Vector2 getScale() {
		return scale;
	}

	public final RepeatMode getRepeatX() {
		return repeatX;
	}

	public final RepeatMode getRepeatY() {
		return repeatY;
	}

}
