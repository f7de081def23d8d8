/*
 * Draws a wormhole particle effect 80 units above the actor's position. The constructor fixes each
 * emitter's scale and velocity at the top of their ranges. act advances the effect and draw only
 * renders it, and both do nothing while the actor's x is below 10.
 */
package com.ixvolix.escape.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/**
 * Particle emitter that creates the wormhole effect.
 */
public final class WormholeActor extends Actor implements Disposable {

	private ParticleEffect effect;

	public WormholeActor(final TextureAtlas textureAtlas, final float ratio) {
		this.effect = new ParticleEffect();
		this.effect.load(Gdx.files.internal("particles/wormhole.particle"), textureAtlas, "");

		for (int i = 0; i < effect.getEmitters().size; i++) {
			float num;
			// setHigh and setLow with a single value set min and max alike, so a range of 0.5 to
			// 1.5 becomes a fixed 1.5 for every particle.
			num = effect.getEmitters().get(i).getXScale().getHighMax();
			effect.getEmitters().get(i).getXScale().setHigh(num);
			num = effect.getEmitters().get(i).getXScale().getLowMax();
			effect.getEmitters().get(i).getXScale().setLow(num);

			num = effect.getEmitters().get(i).getVelocity().getHighMax();
			effect.getEmitters().get(i).getVelocity().setHigh(num);
			num = effect.getEmitters().get(i).getVelocity().getLowMax();
			effect.getEmitters().get(i).getVelocity().setLow(num);
		}
	}

	@Override
	public void act (final float delta) {
		super.act(delta);
		// Below x 10 the effect is not advanced, so its particles stay frozen until the actor
		// moves right.
		if (this.getX() < 10.0f) {
			return;
		}

		effect.update(delta);
	}

	@Override
	public void dispose() {
		effect.dispose();
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		if ((parentAlpha != 0f) && (this.isVisible())) {
			if (this.getX() < 10.0f) {
				return;
			}

			effect.setPosition(this.getX(), this.getY() + 80f);
			effect.draw(batch);
		}
	}
}
