/*
 * Draws a magical hazard through an EvilCubeRenderer helper, using this actor's position and the
 * stage camera. act stores the frame delta, and draw passes it to the helper along with the
 * target.
 */
package com.ixvolix.escape.actors;

import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvolix.escape.effects.EvilCubeRenderer;
import com.ixvolix.escape.entity.hazard.MagicalKind;

public final class RendererActor extends Actor {

	private EvilCubeRenderer helper;
	private SkeletonRenderer renderer;
    private MagicalKind target;
    private float delta = 0f;
    private int counter = 0;

	public RendererActor(TextureAtlas atlas, float playTime, SkeletonRenderer renderer, MagicalKind target) {
        this.target = target;
        this.renderer = renderer;
        // The helper is built from the atlas and play time passed in, with its boolean option
        // turned off.
        helper = new EvilCubeRenderer(atlas, playTime, false);

	}

    @Override
    public final void act(float delta) {
        this.delta = delta;
        super.act(delta);
    }
	 
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The stage camera must be an OrthographicCamera, or this cast throws.
        OrthographicCamera camera = (OrthographicCamera) this.getStage().getCamera();
        // The helper renders the target at the actor's position with a zero third coordinate,
        // advancing by the stored frame delta.
        helper.drawMagicalAt(renderer, batch, camera, getX(), getY(), 0, target, delta);
    }
}
