package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Tints the part of the view below y = 0
 */
public final class ScreenTint {
	
	private float width, height;
	
	private Color tintTemp, tintColor;
	private TextureRegion patchRegion;

	
	public ScreenTint(TextureAtlas commonAtlas) {
		patchRegion = commonAtlas.findRegion("white_patch");
		
		// 1A1201FF
		tintColor = new Color(0x1A1201FF);
	}
	
	public void drawTint(Batch batch, OrthographicCamera camera) {
		width = camera.viewportWidth * camera.zoom; // take ortocam zoom into account
		
		// height from the camera's bottom edge down to y = 0
		height = -(camera.position.y - camera.viewportHeight * camera.zoom * 0.5f);
		if (height < 0) return; // bottom edge is above y = 0
		
		// Copied before setColor so it keeps the earlier colour.
		tintTemp = new Color(batch.getColor());
		batch.setColor(tintColor);
		batch.draw(patchRegion, 
				camera.position.x - width * 0.5f, // ortho cam position is the centre of the view
				-height,
				width, height);
		
		// set defaults back again
		tintTemp.a = 1;
		batch.setColor(tintTemp);
	}
}
