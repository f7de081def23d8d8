/*
 * Draws a Spine crane skeleton at the actor's position and plays it while the public `playing`
 * flag is set. When `playing` turns on, draw starts a one-shot "start" animation followed by a
 * looping "loop" animation. When it turns off, the bones return to setup pose. act stores the
 * frame delta, and draw uses it to advance the animation.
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

public final class CraneActor extends Actor {

	private Skeleton skeleton;
	private SkeletonRenderer renderer;
    private AnimationState animationState;
    private float delta = 0f;

    public boolean playing = false;
    private boolean animating = true;

	public CraneActor(TextureAtlas atlas, float playTime, SkeletonRenderer renderer) {
        this.renderer = renderer;
        SkeletonJson json = new SkeletonJson(atlas);
        json.setScale(0.8f);

        SkeletonData crane = json.readSkeletonData(Gdx.files.internal("skels/crane/crane.json"));
        skeleton = new Skeleton(crane);

        AnimationStateData stateData = new AnimationStateData(crane);
        // With no default mix, the switch from start to loop happens without blending.
        stateData.setDefaultMix(0f);

        animationState = new AnimationState(stateData);
	}

    @Override
    public final void act(float delta) {
        this.delta = delta;
        super.act(delta);
    }
	 
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (!isVisible()) return;
        if (parentAlpha == 0) return;

        SkeletonRenderer renderer = this.renderer;
        this.getStage().getCamera();

        // On the frame `playing` becomes true, start runs once and loop is queued after it with no
        // extra delay, repeating until the flag drops.
        if (playing && !animating) {
            animationState.setAnimation(0, "start", false);
            animationState.addAnimation(0, "loop", true, 0f);
            animating = true;
        }
        // Clearing `animating` here lets the next true value of `playing` restart the sequence
        // from start.
        if (!playing && animating) {
            animating = false;
        }
        if (animating) {
            animationState.update(delta);
            animationState.apply(skeleton);
        } else skeleton.setBonesToSetupPose();

        skeleton.setPosition(getX(), getY());
        skeleton.updateWorldTransform();

        renderer.draw(batch, skeleton);
    }
}
