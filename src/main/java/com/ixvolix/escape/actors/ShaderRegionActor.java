/*
 * Draws a single texture region stretched over the actor's bounds, tinted by the actor's colour
 * and optionally through a custom shader. layoutRegion positions and sizes the actor, either
 * explicitly or by fixing one axis and deriving the other from the region through RegionSizer.
 * After setShader is called, every draw switches the batch to that shader and then back.
 */
package com.ixvolix.escape.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.c.a.parallax.Axis;
import com.c.a.parallax.RegionSizer;

public final class ShaderRegionActor extends Actor {

	private ShaderProgram shader;
	private boolean mirrored = false;
	private boolean dirty = false;
	private boolean shaderEnabled = false;
	private TextureRegion region;
	private Color tint = new Color();
	private Color previousColor = new Color();

	public ShaderRegionActor(TextureRegion bgRegion) {
		this.region = bgRegion;
	}

	/**
	 * When fitToSize is false, width and height are used as given; otherwise only the main axis's
	 * value is used, and the other argument is ignored.
	 */
	public final void layoutRegion(float x, float y, float width, float height, boolean fitToSize, Axis mainAxis) {
		this.setX(x);
		this.setY(y);
		if (!fitToSize) {
			this.setSize(width, height);
		} else {
			if (mainAxis.equals(Axis.width)) {
				this.setWidth(width);		
				this.setHeight(RegionSizer.computeSize(Axis.width, this.getWidth(), region));
			} else {
				this.setHeight(height);		
				this.setWidth(RegionSizer.computeSize(Axis.height, this.getHeight(), region));
			}
		}
	}
	 
	 /**
	  * Once set, the shader stays enabled for every draw; there is no way to turn it off.
	  */
	 public final void setShader(ShaderProgram shader) {
		 this.shader = shader;
		 shaderEnabled = true;
	 }
	 
    @Override
    public final void draw(Batch batch, float parentAlpha) {
		// The actor's alpha is multiplied by parentAlpha, so an actor alpha of 0.5 inside a parent
		// at 0.8 draws at 0.4.
		tint.set(this.getColor());
		// The batch colour is saved so it can be restored after drawing, keeping the tint from
		// leaking into later draws.
		previousColor.set(batch.getColor());
		batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
		
		if (shaderEnabled) batch.setShader(shader);
		region.flip(false, false);
		batch.draw(region, 
				this.getX(), this.getY(), 
				this.getOriginX(), this.getOriginY(),
				this.getWidth(), this.getHeight(),
				this.getScaleX(), this.getScaleY(),
				this.getRotation());
		region.flip(false, false);
		// Passing null returns the batch to its default shader.
		if (shaderEnabled) batch.setShader(null);
		batch.setColor(previousColor);
    }
}
