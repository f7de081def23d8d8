/*
 * Builds a wrecking ball in a Box2D world: a static anchor with two sensor strips, a dynamic ball
 * hung from the anchor by a distance joint, and a static stop body that pins the ball in a raised
 * position. createTrigger places a WreckTrigger sensor relative to the anchor, then arm lets the
 * next update remove the stop joint, the stop body and the trigger so the ball can swing. Fixtures
 * carry string tags as user data, and the anchor carries this object. destroy removes whichever
 * bodies still exist.
 */
package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

public final class WreckBall
{
	/**
	 * Tag of the right-hand sensor strip on the anchor; soundSensorA marks the left-hand one.
	 */
	public static final Object soundSensorB = "escape.wrech.ball.soundsensorb.3";
	public static final Object soundSensorA = "escape.wrech.ball.soundsensora.4";
	
	/**
	 * Set to 20 by the constructor; the sensor placement and both joint lengths are derived from
	 * it.
	 */
	public float length = 0;
	private boolean triggered = false;
	private float elapsed = 0;
	
	
	public Body anchorBody;
	public Body ballBody;
	public DistanceJoint ropeJoint;
	private WreckTrigger trigger;
	private Body stopBody;
	private DistanceJoint stopJoint;

	public WreckBall(Vector2 origin, float angle, World world)
	{
		this.length = 20;
		
		BodyDef def = new BodyDef();
		def.position.set(origin);
		def.type = BodyType.StaticBody;
		anchorBody = world.createBody(def);
		anchorBody.setUserData(this);
		
		PolygonShape wreckSpawnSensorRBoxPS = new PolygonShape();
		// Half extents of 0.1 by 15, centred at (10, -15) from the anchor, give a strip 0.2 wide
		// that runs from the anchor's height down to 30 below it.
		wreckSpawnSensorRBoxPS.setAsBox(0.1f, length * 0.75f, new Vector2(length * 0.5f, -length * 0.75f), 0);
		FixtureDef sensorR = new FixtureDef();
		sensorR.shape = wreckSpawnSensorRBoxPS;
		sensorR.isSensor = true;
		Fixture wreckSpawnSensorR = anchorBody.createFixture(sensorR);
		wreckSpawnSensorR.setUserData(soundSensorB);
		wreckSpawnSensorRBoxPS.dispose();
		
		PolygonShape wreckSpawnSensorLBoxPS = new PolygonShape();
		wreckSpawnSensorLBoxPS.setAsBox(0.1f, length * 0.75f, new Vector2(-length * 0.5f, -length * 0.75f), 0);
		FixtureDef sensorL = new FixtureDef();
		sensorL.shape = wreckSpawnSensorLBoxPS;
		sensorL.isSensor = true;
		Fixture wreckSpawnSensorL = anchorBody.createFixture(sensorL);
		wreckSpawnSensorL.setUserData(soundSensorA);
		wreckSpawnSensorLBoxPS.dispose();
		
		
		BodyDef bodyDef = new BodyDef();
		// The ball centre starts 18.5 from the anchor, so its 1.5 radius rim reaches 20. Rotating
		// by -15 degrees puts it at about (17.87, -4.79), right of the anchor and slightly below
		// it.
		Vector2 ballPos = new Vector2(length - 1.5f, 0);
		ballPos.rotate(-15);
		ballPos.add(origin);
		bodyDef.position.set(ballPos);
		bodyDef.type = BodyType.DynamicBody;
		ballBody = world.createBody(bodyDef);

		CircleShape circle = new CircleShape();
		circle.setPosition(new Vector2(0, 0));
		circle.setRadius(1.5f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 3.0f;
		fixtureDef.restitution = 0.0f;
		fixtureDef.shape = circle;
		
		Fixture f = ballBody.createFixture(fixtureDef);
		f.setUserData("escape.wrech.ball.2");
		circle.dispose();

		DistanceJointDef distDef = new DistanceJointDef();
		distDef.bodyA = anchorBody;
		distDef.bodyB = ballBody;
		distDef.localAnchorA.setZero();
		distDef.localAnchorB.setZero();
		distDef.collideConnected = true;

		// The rope length equals the spawn distance of 18.5, so the joint starts without tension.
		distDef.length = length - 1.5f;
		ropeJoint = (DistanceJoint) world.createJoint(distDef);
		
		// static body holding the ball in its raised position until released
		bodyDef = new BodyDef();
		// The stop body sits 18.125 from the anchor on the same -15 degree line, 0.375 inward of
		// the ball's spawn point, and the zero-length joint below pulls the ball centre onto it.
		ballPos = new Vector2(length - 1.5f - 0.375f, 0);
		ballPos.rotate(-15);
		ballPos.add(origin);
		bodyDef.position.set(ballPos);
		bodyDef.type = BodyType.StaticBody;
		stopBody = world.createBody(bodyDef);

		distDef = new DistanceJointDef();
		distDef.bodyA = stopBody;
		distDef.bodyB = ballBody;
		distDef.localAnchorA.setZero();
		distDef.localAnchorB.setZero();

		distDef.length = 0;
		stopJoint = (DistanceJoint) world.createJoint(distDef);
	}
	
	// the ball is released on the next update
	public final void arm() { triggered = true; }

	/**
	 * arm only sets a flag, and the Box2D removals happen here, so update must run while the world
	 * is not stepping. The release happens once, because stopJoint is null afterwards.
	 * createTrigger must have been called before arm, since trigger.body is dereferenced here.
	 */
	public void update(float delta)
	{
		elapsed += delta;

		if (triggered && stopJoint != null)
		{
			triggered = false;
			stopJoint.getBodyA().getWorld().destroyJoint(stopJoint);
			trigger.body.getWorld().destroyBody(trigger.body);
			stopBody.getWorld().destroyBody(stopBody);
			trigger = null;
			stopJoint = null;
		}
	}
	
	public void createTrigger(Vector2 pos, World world)
	{
		// Vector2.add changes the passed vector in place, so the caller's pos ends up holding the
		// world position of the trigger.
		trigger = new WreckTrigger(pos.add(anchorBody.getPosition()), world, this);
	}

	/**
	 * Box2D destroys the joints attached to a destroyed body, so the rope and stop joints go with
	 * the bodies; the stop body and trigger body are destroyed only if the ball has not been
	 * released yet.
	 */
	public void destroy(World world)
	{
		world.destroyBody(anchorBody);
		world.destroyBody(ballBody);
		if (stopJoint != null)
		{
			world.destroyBody(stopBody);
			stopJoint = null;
		}
		if (trigger != null)
		{
			world.destroyBody(trigger.body);
			trigger = null;
		}
	}
}
