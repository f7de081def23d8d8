/*
 * Draws a Spine chain skeleton loaded from JSON at the actor's position, showing only a fixed set
 * of its attachments. The public `active` flag drives it: when `active` turns true, draw queues a
 * wake-up followed by an attack. When it turns false, the skeleton is held in its setup pose. act
 * only records the frame delta, and draw advances the animation with that delta before rendering.
 */
package com.ixvolix.escape.actors;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.attachments.Attachment;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ChainActor extends Actor {

	private Skeleton skeleton;
	private SkeletonRenderer renderer;
    private AnimationState animationState;
    /**
     * Frame time saved by act and used by draw to advance the animation state.
     */
    private float delta = 0f;

    public boolean active = false;
    /**
     * Tracks whether the animation state is being advanced; comparing it with `active` in draw
     * detects the moments the flag turns on or off.
     */
    private boolean animating = true;

	public ChainActor(TextureAtlas atlas, float playTime, SkeletonRenderer renderer) {
        this.renderer = renderer;
        SkeletonJson json = new SkeletonJson(atlas);
        json.setScale(0.23f);

        SkeletonData chain = json.readSkeletonData(Gdx.files.internal("skels/evil_chain/evil_chain_with_lead.json"));
        skeleton = new Skeleton(chain);

        // keep only the chain's own attachments
        for (int i = 0; i < skeleton.getSlots().size; i++) {
            // Slots without an attachment are skipped; any other attachment not named in the list
            // below is cleared, so it is never rendered.
            Attachment attachment = skeleton.getSlots().get(i).getAttachment();
            if (attachment != null) {
                String name = attachment.getName();
                if (!name.equals("bead") && 
                		!name.equals("saw_c") && 
                		!name.equals("saw_b") && 
                		!name.equals("saw_a") &&
                		!name.equals("chain_piece") &&
                		!name.equals("sensor"))
                		skeleton.getSlots().get(i).setAttachment(null);
            }
        }


        AnimationStateData stateData = new AnimationStateData(chain);
        // A zero default mix makes each queued animation replace the previous one instantly
        // instead of blending.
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

        // When `active` turns on, wake_up is set on track 0 and attack is queued to begin 1.8
        // seconds after wake_up starts; neither loops.
        if (active && !animating) {
            animationState.setAnimation(0, "wake_up", false);
            animationState.addAnimation(0, "attack", false, 1.8f);
            animating = true;
        }
        // When `active` turns off, updates stop and the branch below resets the bones to setup
        // pose every frame.
        if (!active && animating) {
            animating = false;
        }
        if (animating) {
            animationState.update(delta);
            animationState.apply(skeleton);
        } else skeleton.setBonesToSetupPose();

        // The position must be set before updateWorldTransform so the world transforms use the
        // current actor coordinates.
        skeleton.setPosition(getX(), getY());
        skeleton.updateWorldTransform();

        renderer.draw(batch, skeleton);
    }
}
