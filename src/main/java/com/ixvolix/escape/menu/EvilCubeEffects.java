/*
 * Loads the evil-cube particle effect, plus a skeleton with its "evil_cube" animation, from
 * internal files using one texture atlas, and shrinks both to world scale. The particle effect is
 * scaled and started in the constructor. The skeleton and animation are public so the owner can
 * pose and apply them. dispose() releases only the particle effect.
 */
package com.ixvolix.escape.menu;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

/**
 * Manages the particle effect and skeleton for evil cubes.
 */
public final class EvilCubeEffects implements Disposable {
    /**
     * Its emitter values are shrunk before start(), so the first particles already use the reduced
     * sizes and speeds.
     */
    private ParticleEffect particles;
    public Skeleton skeleton;
    public Animation animation;

    public EvilCubeEffects(TextureAtlas atlas) {
        particles = new ParticleEffect();
        // With the empty atlas prefix, emitter image names are used unchanged as atlas region
        // names.
        particles.load(Gdx.files.internal("particles/evil_cube.particle"), atlas, "");
        scaleEffect(particles, 0.0265f);
        particles.start();

        SkeletonJson loader = new SkeletonJson(atlas);
        // The loader multiplies every coordinate and attachment size it reads by this factor.
        float scale = 0.023800002f;        // Scale applied to the loaded skeleton
        loader.setScale(scale);
        SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal("skels/coin/coin.json"));

        skeleton = new Skeleton(skeletonData);
        animation = skeletonData.findAnimation("evil_cube");
    }

    // Scale the emitters' sizes, velocities and offsets
    private static void scaleEffect(ParticleEffect effect, float ratio) {

        // For each emitter, the high and low size ranges scale by ratio, velocity scales by twice
        // the ratio, and only the low range of the X/Y offsets is scaled. With ratio 0.0265, a
        // scale of 40 becomes 1.06 and a velocity of 100 becomes 5.3.
        for (int i = 0; i < effect.getEmitters().size; i++) {
            float min = effect.getEmitters().get(i).getXScale().getHighMin();
            float max = effect.getEmitters().get(i).getXScale().getHighMax();
            effect.getEmitters().get(i).getXScale().setHigh(min * ratio, max * ratio);

            min = effect.getEmitters().get(i).getXScale().getLowMin();
            max = effect.getEmitters().get(i).getXScale().getLowMax();
            effect.getEmitters().get(i).getXScale().setLow(min * ratio, max * ratio);

            min = effect.getEmitters().get(i).getVelocity().getHighMin();
            max = effect.getEmitters().get(i).getVelocity().getHighMax();
            effect.getEmitters().get(i).getVelocity().setHigh(min * ratio * 2.0f, max * ratio * 2.0f);

            min = effect.getEmitters().get(i).getVelocity().getLowMin();
            max = effect.getEmitters().get(i).getVelocity().getLowMax();
            effect.getEmitters().get(i).getVelocity().setLow(min * ratio * 2.0f, max * ratio * 2.0f);

            min = effect.getEmitters().get(i).getXOffsetValue().getLowMin();
            max = effect.getEmitters().get(i).getXOffsetValue().getLowMax();
            effect.getEmitters().get(i).getXOffsetValue().setLow(min * ratio, max * ratio);

            min = effect.getEmitters().get(i).getYOffsetValue().getLowMin();
            max = effect.getEmitters().get(i).getYOffsetValue().getLowMax();
            effect.getEmitters().get(i).getYOffsetValue().setLow(min * ratio, max * ratio);
        }
    }

    @Override
    public final void dispose() {
        // The atlas is passed in from outside and is not disposed here.
        particles.dispose();
    }
}
