package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.EscapeGame;

/**
 * Batch and font for drawing text in screen coordinates
 */
public final class TextOverlay implements Disposable {
	
	private BitmapFont font;
	
	private boolean initialized = false;
	
	/**
	 * Batch for drawing, disposed together with this overlay
	 */
	private SpriteBatch batch;
	
	/**
	 * Owns the batch and font, and both are freed only in dispose.
	 */
	public TextOverlay() {
		batch = new SpriteBatch(); // dispose later
		
		OrthographicCamera cam = new OrthographicCamera();
        // The projection is 1280 units wide and worldScale units high, with y up, separate from
        // the game camera.
        cam.setToOrtho(false, 1280, EscapeGame.worldScale);
        batch.setProjectionMatrix(cam.combined);
        
		font = new BitmapFont();
		
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		
	}
}
