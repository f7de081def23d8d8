/*
 * Draws a Spine "lead" skeleton that loops a standing animation at half speed. The constructor
 * sets blend times for a few animation pairs. act stores the frame delta, and draw advances,
 * applies and renders the skeleton at the actor's position.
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

public final class LeadActor extends Actor {

	private Skeleton skeleton;
	private SkeletonRenderer renderer;
    private AnimationState animationState;
    private float delta = 0f;

	public LeadActor(TextureAtlas atlas, float playTime, SkeletonRenderer renderer) {
        this.renderer = renderer;
        SkeletonJson json = new SkeletonJson(atlas);
        json.setScale(0.265f);

        SkeletonData lead = json.readSkeletonData(Gdx.files.internal("skels/lead/lead.json"));
        skeleton = new Skeleton(lead);

        AnimationStateData stateData = new AnimationStateData(lead);
        // Any pair of animations without its own mix below blends over 0.2 seconds.
        stateData.setDefaultMix(0.2f);
        // Explicit mixes override the default only for these from/to pairs; the reverse directions
        // still use the 0.2 second default.
        stateData.setMix("death_from_wreck_down_ghaseet", "death_from_wreck_down_fall", 0.5f);
        stateData.setMix("jump_down", "standing", 0.08f);
        stateData.setMix("run", "standing", 0.12f);

        animationState = new AnimationState(stateData);

        // Standing runs on track 1 and loops from the start, so the skeleton is never drawn
        // without an animation.
        animationState.addAnimation(1, "standing", true, 0f);
        // Half time scale slows every track: a 0.016 second frame advances the animations by 0.008
        // seconds.
        animationState.setTimeScale(0.5f);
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

        // The animation advances only when draw runs, so a hidden or fully transparent actor does
        // not progress.
        animationState.update(delta);

        animationState.apply(skeleton);
        skeleton.setPosition(getX(), getY());
        skeleton.updateWorldTransform();

        renderer.draw(batch, skeleton);

    }
}
