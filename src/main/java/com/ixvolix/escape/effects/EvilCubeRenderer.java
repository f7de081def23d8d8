/*
 * Draws evil cubes and magical items with one shared coin skeleton: each draw call resets it to
 * the setup pose, applies one animation at a given time, moves it and draws it, so no pose carries
 * over between calls. The constructor also hands two exhaust durations to static entity fields,
 * and drawMagicalAt keeps its own timer that restarts when the state changes.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.entity.EvilCube;
import com.ixvolix.escape.entity.hazard.MagicalItem;
import com.ixvolix.escape.entity.hazard.MagicalKind;

public final class EvilCubeRenderer implements Disposable {
	
	/**
	 * Evil cube particle effect
	 */
	private ParticleEffect particles;
	
	// Skeleton related
	public Skeleton skeleton;
	/**
	 * The plain pair is used for magical_cube items, the small pair for magical_sphere items.
	 */
	public Animation defaultAnim, exhaustAnim;
	public Animation smallDefaultAnim, smallExhaustAnim;
	private Animation evilCubeAnim, evilExhaustAnim; 
	
	/**
	 * State of the last drawn magical item. <br>
	 * The elapsed time starts again whenever this changes
	 */
	private float lastMagicalKind = -1;
	/**
	 * Only drawMagicalAt touches these two, and every item it draws shares them; lastMagicalKind
	 * holds a state number, with -1 meaning none seen yet.
	 */
	private float elapsedTime = 0f; // time elapsed since the state last changed
	
	/**
	 * Particles and drawing attributes
	 */
	public EvilCubeRenderer(TextureAtlas commonAtlas, float worldScale, boolean createSpine) {
		
		// Evil cube particle effect
		if (createSpine) {
			// The effect exists only when createSpine is true; drawTrackedEntity draws it for
			// state 0 cubes, and dispose checks it for null.
			particles = new ParticleEffect();
			particles.load(Gdx.files.internal("particles/evil_cube.particle"),
					commonAtlas, "");
			// With worldScale 2 the factor is 0.053, and emitter velocities get twice that, 0.106.
			scaleEffect(particles, 0.0265f * worldScale);
			particles.start();
		}
		
		
		// Coin animation
		SkeletonJson skelLoader = new SkeletonJson(commonAtlas);
		skelLoader.setScale(0.009520001f * worldScale);
		SkeletonData skeletonData = skelLoader.readSkeletonData(Gdx.files.internal("skels/coin/coin.json"));
		skeleton = new Skeleton(skeletonData);
		defaultAnim = skeletonData.findAnimation("default");
		exhaustAnim = skeletonData.findAnimation("exhaust");
		smallDefaultAnim = skeletonData
				.findAnimation("default_for_small");
		smallExhaustAnim = skeletonData
				.findAnimation("exhaust_for_small");
		
		evilCubeAnim = skeletonData.findAnimation("evil_cube");
		// Both exhaust lengths are published through static fields; the magical item value comes
		// from the full-size exhaust, not the small one.
		MagicalItem.switchTime =  exhaustAnim.getDuration();
		
		evilExhaustAnim = skeletonData.findAnimation("evil_exhaust");
		EvilCube.triggerTime = evilExhaustAnim.getDuration();
	}
	
	/** Scales the size, speed and offsets of every emitter of the effect */
	private static void scaleEffect(ParticleEffect effect, float scale) {
		// Only the x scale of each emitter is changed here, in both its high and low ranges.
		for (int i = 0; i < effect.getEmitters().size; i++) {
			ParticleEmitter emitter = effect.getEmitters().get(i);
			
			float scaleHighMin = emitter.getXScale().getHighMin();
			float scaleHighMax = emitter.getXScale().getHighMax();
			emitter.getXScale().setHigh(scaleHighMin * scale, scaleHighMax * scale);
			float scaleLowMin = emitter.getXScale().getLowMin();
			float scaleLowMax = emitter.getXScale().getLowMax();
			emitter.getXScale().setLow(scaleLowMin * scale, scaleLowMax * scale);
			
			// velocity is scaled twice as much
			float velocityHighMin = emitter.getVelocity().getHighMin();
			float velocityHighMax = emitter.getVelocity().getHighMax();
			emitter.getVelocity().setHigh(velocityHighMin * scale * 2f, velocityHighMax * scale * 2f);
			float velocityLowMin = emitter.getVelocity().getLowMin();
			float velocityLowMax = emitter.getVelocity().getLowMax();
			emitter.getVelocity().setLow(velocityLowMin * scale * 2f, velocityLowMax * scale * 2f);
			
			// For offsets only the low ranges are scaled; the high ranges keep their loaded
			// values.
			float xOffsetLowMin = emitter.getXOffsetValue().getLowMin();
			float xOffsetLowMax = emitter.getXOffsetValue().getLowMax();
			emitter.getXOffsetValue().setLow(xOffsetLowMin * scale, xOffsetLowMax * scale);
			float yOffsetLowMin = emitter.getYOffsetValue().getLowMin();
			float yOffsetLowMax = emitter.getYOffsetValue().getLowMax();
			emitter.getYOffsetValue().setLow(yOffsetLowMin * scale, yOffsetLowMax * scale);
		}
	}
	
	/**
	 * Draws an evil cube at the position of its body
	 */
	public void drawTrackedEntity(float delta, SkeletonRenderer assets, Batch batch, OrthographicCamera camera,
				EvilCube entity) {
		
		// 6.76 is a margin so cubes still partly in view on the left are drawn
		if (entity.body.getPosition().x + 6.76f < camera.position.x - camera.viewportWidth * 0.5f * camera.zoom
				|| entity.body.getPosition().x > camera.position.x + camera.viewportWidth * 0.5f * camera.zoom) {
			// Example: camera x 10, viewport width 20 and zoom 1 give a view from 0 to 20; a cube
			// at x -5 is still drawn since -5 + 6.76 = 1.76, while one at x -7 is skipped.
			return;
		}
		
		// evil cube
		if (entity.state == 0) { 
			// Slots are reset as well as bones, because the shared skeleton may still hold
			// attachments or colours set by the previous call's animation.
			skeleton.setBonesToSetupPose();
			skeleton.setSlotsToSetupPose();
			// Looping lets entity.elapsed grow past the animation length while the cube idles.
			evilCubeAnim.apply(skeleton, 0,  entity.elapsed, true, null, 1f, MixPose.current, MixDirection.in);
			
			skeleton.setPosition(entity.body.getPosition().x, entity.body.getPosition().y);
			skeleton.updateWorldTransform();
			assets.draw(batch, skeleton);
			
			// Draw the particle effect for the evil cube over it
			particles.setPosition(entity.body.getPosition().x, entity.body.getPosition().y);
			// One effect serves every cube, moved to each body in turn and drawn after the
			// skeleton so it sits on top.
			particles.draw(batch, delta);
			
		// exhaust
		} else if (entity.state == 1) {
			skeleton.setBonesToSetupPose();
			skeleton.setSlotsToSetupPose();
			// Not looped, so past its duration the exhaust holds its last frame.
			evilExhaustAnim.apply(skeleton, 0,  entity.elapsed, false, null, 1f, MixPose.current, MixDirection.in);
			
			skeleton.setPosition(entity.body.getPosition().x, entity.body.getPosition().y);
			skeleton.updateWorldTransform();
			assets.draw(batch, skeleton);
		}
	}
	
	public void drawAt(SkeletonRenderer assets, Batch batch, OrthographicCamera camera, 
			float x, float y, float elapsed) {
		
		// 6.76 is a margin so cubes still partly in view on the left are drawn
		if (x + 6.76f < camera.position.x - camera.viewportWidth * 0.5f * camera.zoom
				|| x > camera.position.x + camera.viewportWidth * 0.5f * camera.zoom) {
			return;
		}
		
		skeleton.setBonesToSetupPose();
		skeleton.setSlotsToSetupPose();
		evilCubeAnim.apply(skeleton, 0,  elapsed, true, null, 1f, MixPose.current, MixDirection.in);
		
		skeleton.setPosition(x, y);
		skeleton.updateWorldTransform();
		assets.draw(batch, skeleton);
	}
	
	public void drawMagicalAt(SkeletonRenderer assets, Batch batch, OrthographicCamera camera,
				float x, float y, int state, MagicalKind kind, float delta) {
		
		// On the first call the incoming state is adopted, so the timer does not reset.
		if (lastMagicalKind < 0) {
			lastMagicalKind = state;
		}
		// Example: the state goes from 0 to 1 with delta 0.016; elapsedTime becomes 0 and then
		// 0.016, so the exhaust starts near its beginning.
		if (lastMagicalKind != state) { // reset if the state has just changed
			elapsedTime = 0f;
		}
		lastMagicalKind = state;
		elapsedTime += delta;
		
		
		// The timer advances before this cull, so it keeps running while off screen; unlike the
		// cube methods, there is no left margin.
		if (x < camera.position.x - camera.viewportWidth * 0.5f * camera.zoom
				|| x > camera.position.x + camera.viewportWidth * 0.5f * camera.zoom) {
			return;
		}
		
		// state 0 plays the default animation
		if (state == 0) {
			skeleton.setBonesToSetupPose();
			skeleton.setSlotsToSetupPose();
			// A kind other than these two applies no animation and draws the setup pose.
			if (kind.equals(MagicalKind.magical_cube)) {
				defaultAnim.apply(skeleton, 0,  elapsedTime,
						true, null, 1f, MixPose.current, MixDirection.in);
			} else if (kind.equals(MagicalKind.magical_sphere)) {
				smallDefaultAnim.apply(skeleton, 0,  elapsedTime,
						true, null, 1f, MixPose.current, MixDirection.in);
			}
			skeleton.setPosition(x, y);
			skeleton.updateWorldTransform();
			assets.draw(batch, skeleton);
		
		// state 1 plays the exhaust animation
		} else if (state == 1) {
			skeleton.setBonesToSetupPose();
			skeleton.setSlotsToSetupPose();
			if (kind.equals(MagicalKind.magical_cube)) {
				exhaustAnim.apply(skeleton, 0,  elapsedTime,
						false, null, 1f, MixPose.current, MixDirection.in);
			} else if (kind.equals(MagicalKind.magical_sphere)) {
				smallExhaustAnim.apply(skeleton, 0,  elapsedTime,
						false, null, 1f, MixPose.current, MixDirection.in);
			}
			skeleton.setPosition(x, y);
			skeleton.updateWorldTransform();
			assets.draw(batch, skeleton);
		}
	}
	
	@Override
	public void dispose() {
		if (particles != null) particles.dispose();
	}
}
