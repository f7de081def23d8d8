package com.ixvolix.escape.actors;

import com.b.a.B;
import com.b.a.C;
import com.b.a.D;
import com.b.a.n;
import com.b.a.q;
import com.b.a.y;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor for the animated trap skeleton.
 */
public final class TrapActor extends Actor {

	private y skeletonRenderer;
	private n animationState;
	private D renderer;
	/**
	 * Stored by act and applied in draw, so the animation pauses while the actor is hidden or
	 * transparent.
	 */
	private float delta = 0f;
	/**
	 * Set from outside. Draw switches the animation on the next visible frame.
	 */
	public boolean demoMode = false;
	private boolean demoPlaying = false;

	public TrapActor(final TextureAtlas textureRegion, final float ratio, final D skeletonRenderer) {
		this.renderer = skeletonRenderer;

		final C ldr = new C(textureRegion);
		ldr.a(0.32f);
		final B skeletonData = ldr.a(Gdx.files.internal("skels/trap/trap.json"));

		this.skeletonRenderer = new y(skeletonData);
		final q animationStateData = new q(skeletonData);
		animationStateData.a(0f);
		this.animationState = new n(animationStateData);
		this.animationState.a(1, "default", true);
	}

	@Override
	public void act (final float delta) {
		this.delta = delta;
		super.act(delta);
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		if ((this.isVisible()) && (parentAlpha != 0f)) {
			this.getStage().getCamera();

			// demoPlaying records which animation was last started, so each switch happens once
			// per change of demoMode rather than every frame.
			if ((this.demoMode) && (!demoPlaying)) {
				animationState.a(1, "demo", false);
				demoPlaying = true;
			}

			if ((!this.demoMode) && (demoPlaying)) {
				animationState.a(1, "default", false);
				demoPlaying = false;
			}

			animationState.a(this.delta);

			skeletonRenderer.b();
			animationState.a(skeletonRenderer);
			skeletonRenderer.a(this.getX(), this.getY());
			skeletonRenderer.a();

			renderer.a(batch, skeletonRenderer);
		}
	}
}
