/*
 * Draws a looping Spine coin skeleton with a particle effect overlaid at the same position. The
 * constructor loads the particle file, rescales every emitter, and starts the effect. It then
 * loads the skeleton and queues a looping "evil_cube" animation on track 1. act records the frame
 * delta; draw uses it both to advance the skeleton animation and to step the particles. dispose
 * releases the particle effect.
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
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public final class EvilCubeActor extends Actor implements Disposable {

	private Skeleton skeleton;
	private SkeletonRenderer renderer;
    private AnimationState animationState;
    private ParticleEffect particles;
    private float delta = 0f;

	/**
	 * The originalWidth argument is not read; all sizes come from the fixed scales below.
	 */
	public EvilCubeActor(SkeletonRenderer renderer, TextureAtlas textureAtlas, float originalWidth) {
        this.renderer = renderer;
        // set up particle FX
        particles = new ParticleEffect();
        particles.load(Gdx.files.internal("particles/evil_cube.particle"), textureAtlas, "");
        // scale size, speed and spawn offsets of every emitter
        for (int i = 0; i < particles.getEmitters().size; i++) {
            ParticleEmitter emitter = particles.getEmitters().get(i);
            float scaleHighMin = emitter.getXScale().getHighMin();
            float scaleHighMax = emitter.getXScale().getHighMax();
            emitter.getXScale().setHigh(scaleHighMin * 1.3249999f, scaleHighMax * 1.3249999f);
            float scaleLowMin = emitter.getXScale().getLowMin();
            float scaleLowMax = emitter.getXScale().getLowMax();
            emitter.getXScale().setLow(scaleLowMin * 1.3249999f, scaleLowMax * 1.3249999f);
            float velocityHighMin = emitter.getVelocity().getHighMin();
            float velocityHighMax = emitter.getVelocity().getHighMax();
            emitter.getVelocity().setHigh(velocityHighMin * 1.3249999f * 2f, velocityHighMax * 1.3249999f * 2f);
            float velocityLowMin = emitter.getVelocity().getLowMin();
            float velocityLowMax = emitter.getVelocity().getLowMax();
            emitter.getVelocity().setLow(velocityLowMin * 1.3249999f * 2f, velocityLowMax * 1.3249999f * 2f);
            float xOffsetLowMin = emitter.getXOffsetValue().getLowMin();
            float xOffsetLowMax = emitter.getXOffsetValue().getLowMax();
            // Only the low ranges of the offsets are rescaled; the high ranges keep their loaded
            // values.
            emitter.getXOffsetValue().setLow(xOffsetLowMin * 1.3249999f, xOffsetLowMax * 1.3249999f);
            float yOffsetLowMin = emitter.getYOffsetValue().getLowMin();
            float yOffsetLowMax = emitter.getYOffsetValue().getLowMax();
            emitter.getYOffsetValue().setLow(yOffsetLowMin * 1.3249999f, yOffsetLowMax * 1.3249999f);
        }
        // Starting here means the effect is already running by the first draw.
        particles.start();
        // set up the coin animation
        SkeletonJson json = new SkeletonJson(textureAtlas);
        json.setScale(0.47600004f);

        SkeletonData magic = json.readSkeletonData(Gdx.files.internal("skels/coin/coin.json"));
        skeleton = new Skeleton(magic);

        AnimationStateData stateData = new AnimationStateData(magic);

        animationState = new AnimationState(stateData);

        // The animation loops on track 1 with no delay, so it plays from construction without any
        // later trigger.
        animationState.addAnimation(1, "evil_cube", true, 0f);
	}

    @Override
    public final void act(float delta) {
        super.act(delta);
        this.delta = delta;
    }
	 
    /**
     * Releases only the particle effect; the skeleton renderer and atlas come from the caller and
     * are left untouched.
     */
    @Override
    public final void dispose() {
    	if (particles != null)
    		particles.dispose();
    }
    
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (!isVisible()) return;
        if (parentAlpha == 0) return;

        SkeletonRenderer renderer = this.renderer;

        animationState.update(delta);

        // Resetting bones and slots to setup pose before apply means each frame starts from a
        // clean pose, so keys from earlier frames do not linger.
        skeleton.setBonesToSetupPose();
        skeleton.setSlotsToSetupPose();
        animationState.apply(skeleton);

        skeleton.setPosition(getX(), getY());
        skeleton.updateWorldTransform();

        renderer.draw(batch, skeleton);
        
        // The particles follow the actor's current position; draw(batch, delta) both advances the
        // emitters by the frame time and renders them.
        particles.setPosition(getX(), getY());
        particles.draw(batch, delta);
    }
}
