/*
 * Provides an abstract actor that fills a rectangle inset by margins, drawing it twice with slight
 * opposite rotations. Subclasses supply the ShapeRenderer. draw ends the scene's batch, draws with
 * the ShapeRenderer with alpha blending on, and then restarts the batch.
 */
package com.ixvolix.escape.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class ShapeRectActor extends Actor {
	
	/**
	 * Built from a packed RGBA8888 int and combined with the actor colour on each draw.
	 */
	private Color fillColor;
	private Color drawColor = new Color();
	private float leftMargin = 0f;
	private float rightMargin = 0f;
	private float topMargin = 0f;
	private float bottomMargin = 0f;

	public ShapeRectActor(int color) {
		fillColor = new Color(color);
	}

	public abstract ShapeRenderer getShapeRenderer();
	
	public final void setMargin(float margin) {
		this.leftMargin = margin;
		this.bottomMargin = margin;
		this.topMargin = margin;
		this.rightMargin = margin;		
	}
	
	/**
	 * Arguments come in left, right, bottom, top order, which differs from the order of the
	 * fields.
	 */
	public final void setInsets(float left, float right, float bottom, float top) {
		this.bottomMargin = bottom;
		this.topMargin = top;
		this.leftMargin = left;
		this.rightMargin = right;
	}
	
    @Override
    public void draw (Batch batch, float parentAlpha) {
        if (!isVisible()) return;
        super.draw(batch, parentAlpha);
        
        // The batch must end before the ShapeRenderer begins, since the two cannot draw at the
        // same time, and it is reopened at the end so later actors can keep drawing.
        batch.end();

        getShapeRenderer().begin(ShapeRenderer.ShapeType.Filled);
        
        // Blending is enabled so the fill's alpha, reduced by parentAlpha, actually shows through.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        
        drawColor.set(this.fillColor);
        drawColor.mul(getColor());
        drawColor.a *= parentAlpha;
        getShapeRenderer().setColor(drawColor);
        
        // The rectangle lies inside the margins with its origin at its own centre: width 100 with
        // left and right margins of 10 gives a width of 80 and an origin x of 40. It is rotated 2
        // degrees.
        getShapeRenderer().rect(
        		getX() + leftMargin, 
        		getY() + bottomMargin,
        		(getWidth() - (leftMargin + rightMargin)) * 0.5f,
        		(getHeight() - (topMargin + bottomMargin)) * 0.5f,
        		getWidth() - (leftMargin + rightMargin), 
        		getHeight() - (topMargin + bottomMargin),
        		1f,
        		1f,
        		2f);
        // A second copy of the same rectangle is rotated -0.7 degrees, so the two overlap slightly
        // askew.
        getShapeRenderer().rect(
        		getX() + leftMargin, 
        		getY() + bottomMargin,
        		(getWidth() - (leftMargin + rightMargin)) * 0.5f,
        		(getHeight() - (topMargin + bottomMargin)) * 0.5f,
        		getWidth() - (leftMargin + rightMargin), 
        		getHeight() - (topMargin + bottomMargin),
        		1f,
        		1f,
        		-0.7f);
        getShapeRenderer().end();

        batch.begin();


    }
}
