package com.c.a.parallax;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * The renderer for your parallax layers.
 *
 */
public final class ParallaxRenderer {
	private Array<ParallaxLayer> layers = new Array<ParallaxLayer>();
	/**
	 * Camera state from before rendering. Each layer moves the camera, and the end of render puts
	 * these values back.
	 */
	private Vector3 savedPosition = new Vector3();
	private Matrix4 savedMatrix = new Matrix4();
	private float savedZoom;

	/**
	 * Renders your layers.
	 * @param camera the camera used to place the items on the screen.
	 * @param batch the sprite batch to use.
	 */
	public void render(OrthographicCamera camera, Batch batch) {
		int i;
		float beginX, beginY, x, y;

		savedMatrix.set(camera.combined);
		savedPosition.set(camera.position);
		savedZoom = camera.zoom;

		for (i = 0; i < layers.size; i++) {
			ParallaxLayer layer = layers.get(i);

			// The layer's camera sits at the real position times the layer's scale. Scale (0.5, 1)
			// at (400, 300) gives (200, 300), so the layer scrolls at half speed along x.
			Vector2 position = new Vector2(savedPosition.x, savedPosition.y);
			position.scl(layer.getScale());
			camera.position.set(position, savedPosition.z);
			camera.update();
			batch.setProjectionMatrix(camera.combined);

			// Start at the first tile edge left of the view, shifted by half the viewport times the
			// fractional difference between the layer's scale and 1.
			beginX = (layer.getRepeatX().equals(RepeatMode.single)) ? 0f : (float)Math.floor((camera.position.x - (0.5f * camera.viewportWidth * camera.zoom)) / layer.getTileWidth()) * layer.getTileWidth();
			// Example: x scale 0.5 and viewport width 800 give |1 - 0.5| % 1 = 0.5, so the start
			// moves 0.5 * 0.5 * 800 = 200 left. Scale 1 or 2 gives no shift.
			beginX = beginX - ((Math.abs(1f - layer.getScale().x) % 1f) * 0.5f * camera.viewportWidth);
			// For a repeating axis, tile width and height must be positive, or beginX and beginY
			// never reach the far view edge.
			while (true) {
				beginY = (layer.getRepeatY().equals(RepeatMode.single)) ? 0f : (int)((camera.position.y - (0.5f * camera.viewportHeight * camera.zoom)) / layer.getTileHeight()) * layer.getTileHeight();
				// The sign is kept here. With viewport height 480, y scale 0.5 moves the start
				// down 120 and scale 1.5 moves it up 120.
				beginY = beginY - (((1f - layer.getScale().y) % 1f) * 0.5f * camera.viewportHeight);
				while (true) {
					x = beginX;
					y = beginY;

					// x-cull
					if (camera.position.x - (0.5f * camera.viewportWidth * camera.zoom) > x + layer.getTileWidth()
						|| camera.position.x + (0.5f * camera.viewportWidth * camera.zoom) < x) {
						;
					}
					// y-cull
					else if (camera.position.y - (0.5f * camera.viewportHeight * camera.zoom) > y + layer.getTileHeight()
						|| camera.position.y + (0.5f * camera.viewportHeight * camera.zoom) < y) {
						;
					}
					// Neither axis was culled
					else
						layer.drawTile(batch, x, y);

					beginY += layer.getTileHeight();

					// A single-mode axis runs its loop once, so the layer draws at most one tile
					// along it.
					if (layer.getRepeatY().equals(RepeatMode.single))
						break;
					else if (!(beginY < camera.position.y + (0.5f * camera.viewportHeight * camera.zoom)))
						break;
				}

				beginX += layer.getTileWidth();

				if (layer.getRepeatX().equals(RepeatMode.single))
					break;
				else if (!(beginX < camera.position.x + (0.5f * camera.viewportWidth * camera.zoom)))
					break;
			}
		}

		// Restores the caller's camera and projection, so later drawing with the batch isn't
		// offset by the last layer's scale.
		camera.combined.set(savedMatrix);
		camera.position.set(savedPosition);
		camera.zoom = savedZoom;
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	}

	/**
	 * Renders your layers like {@link #render(OrthographicCamera, Batch)}, but without shifting the horizontal
	 * start of each layer by its scale.
	 *
	 * @param camera the camera used to place the items on the screen.
	 * @param batch the sprite batch to use.
	 */
	public void renderExplicit(OrthographicCamera camera, Batch batch) {
		int i;
		float beginX, beginY, x, y;

		savedMatrix.set(camera.combined);
		savedPosition.set(camera.position);
		savedZoom = camera.zoom;

		for (i = 0; i < layers.size; i++) {
			ParallaxLayer layer = layers.get(i);

			Vector2 position = new Vector2(savedPosition.x, savedPosition.y);
			position.scl(layer.getScale());
			camera.position.set(position, savedPosition.z);
			camera.update();
			batch.setProjectionMatrix(camera.combined);

			// Start at the first tile edge left of the view.
			beginX = (layer.getRepeatX().equals(RepeatMode.single)) ? 0f : (float)Math.floor((camera.position.x - (0.5f * camera.viewportWidth * camera.zoom)) / layer.getTileWidth()) * layer.getTileWidth();
			while (true) {
				beginY = (layer.getRepeatY().equals(RepeatMode.single)) ? 0f : (int)((camera.position.y - (0.5f * camera.viewportHeight * camera.zoom)) / layer.getTileHeight()) * layer.getTileHeight();
				// The vertical scale shift is kept, as in render.
				beginY = beginY - (((1f - layer.getScale().y) % 1f) * 0.5f * camera.viewportHeight);
				while (true) {
					x = beginX;
					y = beginY;

					// x-cull
					if (camera.position.x - (0.5f * camera.viewportWidth * camera.zoom) > x + layer.getTileWidth()
						|| camera.position.x + (0.5f * camera.viewportWidth * camera.zoom) < x) {
						;
					}
					// y-cull
					else if (camera.position.y - (0.5f * camera.viewportHeight * camera.zoom) > y + layer.getTileHeight()
						|| camera.position.y + (0.5f * camera.viewportHeight * camera.zoom) < y) {
						;
					}
					// Neither axis was culled
					else
						layer.drawTile(batch, x, y);

					beginY += layer.getTileHeight();

					if (layer.getRepeatY().equals(RepeatMode.single))
						break;
					else if (!(beginY < camera.position.y + (0.5f * camera.viewportHeight * camera.zoom)))
						break;
				}

				beginX += layer.getTileWidth();

				if (layer.getRepeatX().equals(RepeatMode.single))
					break;
				else if (!(beginX < camera.position.x + (0.5f * camera.viewportWidth * camera.zoom)))
					break;
			}
		}

		camera.combined.set(savedMatrix);
		camera.position.set(savedPosition);
		camera.zoom = savedZoom;
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	}

	/**
	 * Appended after any earlier layers, so they draw on top of them.
	 */
	public void addLayers(ParallaxLayer... addLayers) {
		layers.addAll(addLayers);
	}
}
