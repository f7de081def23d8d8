package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ixvolix.escape.entity.actor.PlayerController;

public final class LeadRenderer {
	
	private com.b.a.n animState;
	
	private com.b.a.y skeleton;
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
		com.b.a.C skelLoader = new com.b.a.C(commonAtlas);
		skelLoader.a(0.0046676137f);
		com.b.a.B skeletonData = skelLoader.a(Gdx.files.internal("skels/lead/lead.json"));
		skeletonData.f("standing");
		skeleton = new com.b.a.y(skeletonData);
		
		// --- Animation state virtual machine ---
		com.b.a.q stateData = new com.b.a.q(skeletonData);
		stateData.a(0.2f);
		stateData.a("death_from_wreck_down_ghaseet", "death_from_wreck_down_fall", 0.5f);
		stateData.a("jump_down", "standing", 0.08f);
		stateData.a("run", "standing", 0.12f);
		
		animState = new com.b.a.n(stateData);
	}
	
	public void playDeath() {
		// The guard stops repeated calls from restarting the animation.
		if (currentAnim != 102) {
			currentAnim = 102;
			animState.a(0, "death_from_wreck_down_ghaseet", false);
			animState.b(1.5f);
		}
	}
	
	public void drawLead(PlayerController lead, Batch batch, com.b.a.D assets, float delta) {
		
		// Reset every call so that only code 102 lowers the skeleton. State 8 returns before delta
		// is applied, so the animation does not advance.
		yOffset = 0f;
		
		// Lead is not drawn in state 8
		if (lead.state.value == 8) return;
		
		// standing
		if (lead.state.value == 0) {
			if (currentAnim != 0) {
				currentAnim = 0;
				animState.a(0, "standing", true);
			}
			
			animState.b(0.5f);
		}
		
		// run
		if (lead.state.value == 1) {
			// The rate below is twice x speed over maxSpeed: half speed gives 1, full speed gives
			// 2, and moving left makes it negative.
			if (currentAnim != 1) {
				currentAnim = 1;
				animState.a(0, "run", true);
			}
			
			// relies on x speed, but maintain a higher factor so the animation looks frantic!
			animState.b((lead.body.getLinearVelocity().x / lead.maxSpeed) * 2f);
		}
		
		// going up from a jump
		if (lead.state.value == 2) {
			if (currentAnim != 2) {
				currentAnim = 2;
				animState.a(0, "jump_up", false);
				animState.b(0.8f);
			}
		}
		
		// going down from a jump
		if (lead.state.value == 3) {
			if (currentAnim != 3) {
				currentAnim = 3;
				animState.a(0, "jump_down", false);
				animState.b(0.8f);
			}
		}
		
		// death trapped
		if (lead.state.value == 7) {
			if (currentAnim != 7) {
				currentAnim = 7;
				animState.a(0, "die_trap", false);
				animState.b(2f);
			}
		}
		
		// death fall
		if (lead.state.value == 9) {
			if (currentAnim != 9) {
				currentAnim = 9;
				animState.a(0, "die_fall_down", false);
				animState.b(1f);
			}
		}
		
		// death from wreck, going up or falling down
		if (lead.state.value == 6) {
			
			// skipped while the ghaseet animation plays and the actor has nearly stopped
			if (currentAnim != 102 || !(Math.abs(lead.body.getLinearVelocity().y) < 0.3f)) {
				
				// upwards
				if (lead.body.getLinearVelocity().y > 0f) {
					if (currentAnim != 100) {
						currentAnim = 100;
						animState.a(0, "death_from_wreck_up", false);
						animState.b(1.5f);
					}
					
				// down
				} else if (lead.body.getLinearVelocity().y < 0f) {
					if (currentAnim != 101) {
						currentAnim = 101;
						// Runs once, on the switch into the falling phase. Example: with 102
						// playing, a y speed of -0.2 keeps it, while -1 switches here.
						lead.rebuildBodyFixture();
						animState.a(0, "death_from_wreck_down_fall", false);
						animState.b(0.3f);
					}
				}
			}
		}
		
		if (currentAnim == 102) {
			yOffset = -0.1f;
		}

		// States with no branch above keep the last animation running.
		animState.a(delta);
		animState.a(skeleton);
		
		skeleton.a(lead.body.getPosition().x, lead.body.getPosition().y + yOffset);
		
		skeleton.a();
		assets.a(batch, skeleton);
	}
}
