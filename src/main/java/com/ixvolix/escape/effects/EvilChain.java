package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.ixvolix.escape.entity.hazard.Chain;

/**
 * One skeleton is shared by every chain drawn through it; each draw sets the position and
 * animation for that chain.
 */
public final class EvilChain {
	
	private boolean attachmentsHidden = false; // true if bone attachments are hidden
	/**
	 * Stays -1 until a chain is drawn in state 4.
	 */
	public float chainEndX = -1, chainEndY = -1;
	
	private Skeleton skeleton;
	/**
	 * Kept as a field and reused as the loop counter in setAttachmentsHidden.
	 */
	private int loopIndex; // current index of loop trying to execute 
	Vector3 tempVector = new Vector3(); // for calculations
	
	private float sawRotation, sawX, sawY;
	
	private Animation  wakeUpAnim, attackAnim, attackKillAnim;
	
	private int sawMiddleBone, cameraTrackerBone; // ints that point to bones
	
	/**
	 * Links used for drawing only
	 */
	private Array<ChainLink> chainLinks;
	
	public EvilChain(TextureAtlas commonAtlas) {
		
		SkeletonJson skelLoader = new SkeletonJson(commonAtlas);
		skelLoader.setScale(0.0046676137f);
		SkeletonData skeletonData = skelLoader.readSkeletonData(Gdx.files.internal("skels/evil_chain/evil_chain_with_lead.json"));
		skeleton = new Skeleton(skeletonData);
		
		sawMiddleBone =  skeleton.findBone("saw_middle").getData().getIndex();
		cameraTrackerBone =  skeleton.findBone("camera_tracker").getData().getIndex();
		
		
		wakeUpAnim = skeletonData.findAnimation("wake_up");
		attackAnim = skeletonData.findAnimation("attack");
		attackKillAnim = skeletonData.findAnimation("attack_kill");
		
		// share the animation durations with the chain entities
		Chain.sharedTime = wakeUpAnim.getDuration();
		Chain.attackDelay = attackAnim.getDuration();
		Chain.retractTime = attackKillAnim.getDuration();
		
		
		// 	for the world, interested in all slots with attachments marked as sensor, but for
		// drawing we need to know about all the lengths to hide and show them, so we look at
		// the definitions here
		chainLinks = new Array<ChainLink>();
		for (int i = 0; i < skeleton.getSlots().size; i++) {
			
			// make sure every attachment is not one of the following items
			Attachment attach = skeleton.getSlots().get(i).getAttachment();
			if (attach != null) {
				String name = attach.getName();
				if (!name.equals("bead")
						&& !name.equals("saw_c")
						&& !name.equals("saw_b")
						&& !name.equals("saw_a")
						&& !name.equals("chain_piece")
						&& !name.equals("sensor")) {
				
					// Stores slot index i with its current attachment, so the attachment can be
					// put back when shown.
					chainLinks.add(new ChainLink(this, skeleton.getSlots().get(i).getAttachment(), i));
				}
			}
		}
		
		// Links start hidden; states 2 and 4 show them only while the chain is active.
		setAttachmentsHidden(true);
	}
	
	private void setAttachmentsHidden(boolean set) {
		// Repeated calls with the same value return early, so the slot loop runs only on a change.
		if (set && attachmentsHidden) return;
		if (!set && !attachmentsHidden) return;
		
		if (set) {
			for (loopIndex = 0; loopIndex < chainLinks.size; loopIndex++) {
				// Hiding passes null for each link slot; showing passes back the stored
				// attachment.
				skeleton.getSlots().get(chainLinks.get(loopIndex)
						.boneIndex).setAttachment(null);;
			}
			attachmentsHidden = true;
		} else {
			for (loopIndex = 0; loopIndex < chainLinks.size; loopIndex++) {
				skeleton.getSlots().get(chainLinks.get(loopIndex)
						.boneIndex).setAttachment(chainLinks.get(loopIndex).bone);
			}
			attachmentsHidden = false;
		}
	}
	
	public void drawChain(Chain chain, SkeletonRenderer assets, Batch batch, OrthographicCamera camera) {
		
		// The left bound reaches a full viewport width from the centre, the right only half.
		// Example: x 10, width 20 and zoom 1 keep chains from -10 to 20.
		if (chain.body.getPosition().x < camera.position.x - camera.viewportWidth * camera.zoom
				|| chain.body.getPosition().x > camera.position.x + camera.viewportWidth * 0.5f * camera.zoom) {
			return;
		}
		
		skeleton.setPosition(chain.body.getPosition().x, chain.body.getPosition().y);
		
		skeleton.setBonesToSetupPose();
		// States 0 and 3 apply no animation, only the position set above.
		if (chain.state != 2 && chain.state != 4) setAttachmentsHidden(true);
		if (chain.state == 0) {
			
		} else if (chain.state == 1) {
			// wake up
			wakeUpAnim.apply(skeleton, 0,  chain.stateTime, false, null, 1f, MixPose.current, MixDirection.in);
			
		// attack
		} else if (chain.state == 2) {
			setAttachmentsHidden(!chain.active); // unhide chain links only if active
			attackAnim.apply(skeleton, 0,  chain.stateTime, false, null, 1f, MixPose.current, MixDirection.in);
			
		// attack and kill
		} else if (chain.state == 4) {
			setAttachmentsHidden(!chain.active); // unhide chain links only if active
			attackKillAnim.apply(skeleton, 0,  chain.stateTime, false, null, 1f, MixPose.current, MixDirection.in);
			
			// track the camera tracker bone; the skeleton's position is already in its world values
			skeleton.updateWorldTransform();
			chainEndX = skeleton.getBones()
					.get(cameraTrackerBone).getWorldX();
			chainEndY = skeleton.getBones()
					.get(cameraTrackerBone).getWorldY();

		}
		skeleton.updateWorldTransform();
		assets.draw(batch, skeleton);
		
		// update position of spare body for sawing state
		if (chain.state == 2 || chain.state == 4) {
			// Only states 2 and 4 move the sensor body, so in other states it stays where it was
			// last placed.
			sawX = skeleton.getBones().get(sawMiddleBone).getWorldX();
			sawY = skeleton.getBones().get(sawMiddleBone).getWorldY();
			
			sawRotation = skeleton.getBones().get(sawMiddleBone).getWorldRotationX();
			
			// Box2D takes radians, so the skeleton's degree value is converted.
			chain.spareBody.setTransform(sawX, sawY, sawRotation * MathUtils.degreesToRadians);
		}
	}
	
	/**
	 * Creates a sensor body covering the attack area of the saw for kills
	 * @param chain parent chain to set sensor on
	 * @param world
	 */
	public void createSensor(Chain chain, World world) {
		
		// Get all the polygon bounds in the skel
		skeleton.updateWorldTransform();
		// Runs before the bounds are read; keep this order.
		SkeletonBounds bounds = new SkeletonBounds();
		bounds.update(skeleton, true);
		
		// Find the sensor and set the body/fixture
		for (BoundingBoxAttachment polygon : bounds.getBoundingBoxes()) {
			
			// Every polygon named sensor creates a new body; with several, spareBody keeps only
			// the last.
			if (polygon.getName().equals("sensor")) {
				
				// Create a fixture with a sensor to represent the saw danger area
				PolygonShape shape = new PolygonShape();
				shape.set(polygon.getVertices().clone());
				
				BodyDef bodyDef = new BodyDef();
				// Static body, moved only by setTransform in drawChain.
				bodyDef.type = BodyDef.BodyType.StaticBody;
				bodyDef.position.set(new Vector2(0, 0));
				chain.spareBody = world.createBody(bodyDef);
		
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = shape;
				fixtureDef.isSensor = true;
		
				Fixture targetFixture = chain.spareBody.createFixture(fixtureDef);
				// The fixture is tagged with this string and the body with the chain, so the chain
				// can be reached from the body.
				targetFixture.setUserData("escape.sensor.evilchain.kill.3");
				
				chain.spareBody.setUserData(chain);
			
				// The shape is not needed once the fixture is made
				shape.dispose();
			}
		}
	}
}
