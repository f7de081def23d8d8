/*
 * Loads a star particle effect from an internal file with the given atlas, enlarges each emitter's
 * scale, spawn area and low offsets by 1.3249999 and its speed by twice that, then starts it. act
 * only records the frame's delta, and draw places the effect at the actor's position and advances
 * and draws it by that delta in one call. The effect therefore moves only on frames where it is
 * drawn, and dispose releases it.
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
 * Particle effect of stars drawn at the actor's position.
 */
public final class StarParticleActor extends Actor implements Disposable {

	/**
	 * Last delta passed to act, used by draw to advance the effect; it is zero until the first
	 * act.
	 */
	private float delta = 0f;
	private ParticleEffect effect;

	public StarParticleActor(final TextureAtlas textureAtlas, final float ratio) {
		this.effect = new ParticleEffect();
		this.effect.load(Gdx.files.internal("particles/stars.particle"), textureAtlas, "");

		final ParticleEffect effect = this.effect;
		for (int i = 0; i < effect.getEmitters().size; i++) {
			float num;
			num = effect.getEmitters().get(i).getXScale().getHighMin();
			// Each range is rescaled by reading its min and max and writing both back multiplied,
			// so a high scale of 1 to 2 becomes about 1.325 to 2.65.
			effect.getEmitters().get(i).getXScale().setHigh(num * 1.3249999f , effect.getEmitters().get(i).getXScale().getHighMax() * 1.3249999f );
			num = effect.getEmitters().get(i).getXScale().getLowMin();
			effect.getEmitters().get(i).getXScale().setLow(num * 1.3249999f , effect.getEmitters().get(i).getXScale().getLowMax() * 1.3249999f );

			num = effect.getEmitters().get(i).getVelocity().getHighMin();
			// Velocity gets the doubled factor, so a range of 100 to 200 becomes about 265 to 530.
			effect.getEmitters().get(i).getVelocity().setHigh(num * 1.3249999f * 2, effect.getEmitters().get(i).getVelocity().getHighMax() * 1.3249999f * 2);
			num = effect.getEmitters().get(i).getVelocity().getLowMin();
			effect.getEmitters().get(i).getVelocity().setLow(num * 1.3249999f * 2, effect.getEmitters().get(i).getVelocity().getLowMax() * 1.3249999f * 2);

			// Only the low range of the x and y offsets is rescaled; their high ranges keep the
			// file's values.
			num = effect.getEmitters().get(i).getXOffsetValue().getLowMin();
			effect.getEmitters().get(i).getXOffsetValue().setLow(num * 1.3249999f , effect.getEmitters().get(i).getXOffsetValue().getLowMax() * 1.3249999f );

			num = effect.getEmitters().get(i).getYOffsetValue().getLowMin();
			effect.getEmitters().get(i).getYOffsetValue().setLow(num * 1.3249999f , effect.getEmitters().get(i).getYOffsetValue().getLowMax() * 1.3249999f );

			num = effect.getEmitters().get(i).getSpawnWidth().getHighMin();
			effect.getEmitters().get(i).getSpawnWidth().setHigh(num * 1.3249999f , effect.getEmitters().get(i).getSpawnWidth().getHighMax() * 1.3249999f );
			num = effect.getEmitters().get(i).getSpawnWidth().getLowMin();
			effect.getEmitters().get(i).getSpawnWidth().setLow(num * 1.3249999f , effect.getEmitters().get(i).getSpawnWidth().getLowMax() * 1.3249999f );

			num = effect.getEmitters().get(i).getSpawnHeight().getHighMin();
			effect.getEmitters().get(i).getSpawnHeight().setHigh(num * 1.3249999f , effect.getEmitters().get(i).getSpawnHeight().getHighMax() * 1.3249999f );
			num = effect.getEmitters().get(i).getSpawnHeight().getLowMin();
			effect.getEmitters().get(i).getSpawnHeight().setLow(num * 1.3249999f , effect.getEmitters().get(i).getSpawnHeight().getLowMax() * 1.3249999f );
		}
		// Started here, so the effect is already emitting when it is first drawn.
		this.effect.start();
	}

	@Override
	public void act (final float delta) {
		super.act(delta);
		this.delta = delta;
	}

	@Override
	public void dispose() {
		if (this.effect != null) {
			this.effect.dispose();
		}
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		// When hidden or fully transparent the effect is neither moved nor advanced, so it resumes
		// from where it stopped.
		if ((this.isVisible()) && (parentAlpha != 0f)) {
			this.effect.setPosition(this.getX(), this.getY());
			this.effect.draw(batch, this.delta);
		}
	}
}
