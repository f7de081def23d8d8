package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.entity.actor.PlayerController;

public final class LeadRenderer {
	
	private AnimationState animState;
	
	private Skeleton skeleton;
	/**
	 * Codes 0 to 9 follow the lead states and 100 to 102 the wreck death phases; -1 forces the
	 * first animation to be set.
	 */
	private float currentAnim = -1; // to differentiate animations when calling .setAnimation
	
	/**
	 * Vertical offset of the skeleton, lowered while the ghaseet death animation is playing
	 */
	private float yOffset;
	
	public LeadRenderer(TextureAtlas commonAtlas) {
		
		// get skeleton and animation
		SkeletonJson skelLoader = new SkeletonJson(commonAtlas);
		skelLoader.setScale(0.0046676137f);
		SkeletonData skeletonData = skelLoader.readSkeletonData(Gdx.files.internal("skels/lead/lead.json"));
		skeletonData.findAnimation("standing");
		skeleton = new Skeleton(skeletonData);
		
		// --- Animation state virtual machine ---
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.2f);
		stateData.setMix("death_from_wreck_down_ghaseet", "death_from_wreck_down_fall", 0.5f);
		stateData.setMix("jump_down", "standing", 0.08f);
		stateData.setMix("run", "standing", 0.12f);
		
		animState = new AnimationState(stateData);
	}
	
	public void playDeath() {
		// The guard stops repeated calls from restarting the animation.
		if (currentAnim != 102) {
			currentAnim = 102;
			animState.setAnimation(0, "death_from_wreck_down_ghaseet", false);
			animState.setTimeScale(1.5f);
		}
	}
	
	public void drawLead(PlayerController lead, Batch batch, SkeletonRenderer assets, float delta) {
		
		// Reset every call so that only code 102 lowers the skeleton. State 8 returns before delta
		// is applied, so the animation does not advance.
		yOffset = 0f;
		
		// Lead is not drawn in state 8
		if (lead.state.state == 8) return;
		
		// standing
		if (lead.state.state == 0) {
			if (currentAnim != 0) {
				currentAnim = 0;
				animState.setAnimation(0, "standing", true);
			}
			
			animState.setTimeScale(0.5f);
		}
		
		// run
		if (lead.state.state == 1) {
			// The rate below is twice x speed over maxSpeed: half speed gives 1, full speed gives
			// 2, and moving left makes it negative.
			if (currentAnim != 1) {
				currentAnim = 1;
				animState.setAnimation(0, "run", true);
			}
			
			// relies on x speed, but maintain a higher factor so the animation looks frantic!
			animState.setTimeScale((lead.body.getLinearVelocity().x / lead.maxSpeed) * 2f);
		}
		
		// going up from a jump
		if (lead.state.state == 2) {
			if (currentAnim != 2) {
				currentAnim = 2;
				animState.setAnimation(0, "jump_up", false);
				animState.setTimeScale(0.8f);
			}
		}
		
		// going down from a jump
		if (lead.state.state == 3) {
			if (currentAnim != 3) {
				currentAnim = 3;
				animState.setAnimation(0, "jump_down", false);
				animState.setTimeScale(0.8f);
			}
		}
		
		// death trapped
		if (lead.state.state == 7) {
			if (currentAnim != 7) {
				currentAnim = 7;
				animState.setAnimation(0, "die_trap", false);
				animState.setTimeScale(2f);
			}
		}
		
		// death fall
		if (lead.state.state == 9) {
			if (currentAnim != 9) {
				currentAnim = 9;
				animState.setAnimation(0, "die_fall_down", false);
				animState.setTimeScale(1f);
			}
		}
		
		// death from wreck, going up or falling down
		if (lead.state.state == 6) {
			
			// skipped while the ghaseet animation plays and the actor has nearly stopped
			if (currentAnim != 102 || !(Math.abs(lead.body.getLinearVelocity().y) < 0.3f)) {
				
				// upwards
				if (lead.body.getLinearVelocity().y > 0f) {
					if (currentAnim != 100) {
						currentAnim = 100;
						animState.setAnimation(0, "death_from_wreck_up", false);
						animState.setTimeScale(1.5f);
					}
					
				// down
				} else if (lead.body.getLinearVelocity().y < 0f) {
					if (currentAnim != 101) {
						currentAnim = 101;
						// Runs once, on the switch into the falling phase. Example: with 102
						// playing, a y speed of -0.2 keeps it, while -1 switches here.
						lead.rebuildBodyFixture();
						animState.setAnimation(0, "death_from_wreck_down_fall", false);
						animState.setTimeScale(0.3f);
					}
				}
			}
		}
		
		if (currentAnim == 102) {
			yOffset = -0.1f;
		}

		// States with no branch above keep the last animation running.
		animState.update(delta);
		animState.apply(skeleton);
		
		skeleton.setPosition(lead.body.getPosition().x, lead.body.getPosition().y + yOffset);
		
		skeleton.updateWorldTransform();
		assets.draw(batch, skeleton);
	}
}
