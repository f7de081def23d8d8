/*
 * Shows a looping trap skeleton animation, and switches to a one-shot demo animation while the
 * public demoMode flag is set. act only stores the frame delta. draw reacts to the flag, advances
 * the animation state by that delta, applies it at the actor's position and renders it, so the
 * animation advances only on frames where it is drawn.
 */
package com.ixvolix.escape.actors;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor for the animated trap skeleton.
 */
public final class TrapActor extends Actor {

	private Skeleton skeletonRenderer;
	private AnimationState animationState;
	private SkeletonRenderer renderer;
	private float delta = 0f;
	public boolean demoMode = false;
	private boolean demoPlaying = false;

	public TrapActor(final TextureAtlas textureRegion, final float ratio, final SkeletonRenderer skeletonRenderer) {
		this.renderer = skeletonRenderer;

		final SkeletonJson ldr = new SkeletonJson(textureRegion);
		// Skeleton data is loaded at 0.32 scale, which fixes the trap's drawn size.
		ldr.setScale(0.32f);
		final SkeletonData skeletonData = ldr.readSkeletonData(Gdx.files.internal("skels/trap/trap.json"));

		this.skeletonRenderer = new Skeleton(skeletonData);
		final AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// A zero default mix makes each animation switch take effect at once, with no blending.
		animationStateData.setDefaultMix(0f);
		this.animationState = new AnimationState(animationStateData);
		this.animationState.setAnimation(1, "default", true);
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

			// demoPlaying keeps the demo from restarting every frame; it plays once on track 1,
			// and clearing demoMode puts the looping default back.
			if ((this.demoMode) && (!demoPlaying)) {
				animationState.setAnimation(1, "demo", false);
				demoPlaying = true;
			}

			if ((!this.demoMode) && (demoPlaying)) {
				animationState.setAnimation(1, "default", true);
				demoPlaying = false;
			}

			animationState.update(this.delta);

			// Bones return to the setup pose before apply, so keys missing from the current
			// animation do not keep values left by the previous one.
			skeletonRenderer.setBonesToSetupPose();
			animationState.apply(skeletonRenderer);
			skeletonRenderer.setPosition(this.getX(), this.getY());
			skeletonRenderer.updateWorldTransform();

			renderer.draw(batch, skeletonRenderer);
		}
	}
}
