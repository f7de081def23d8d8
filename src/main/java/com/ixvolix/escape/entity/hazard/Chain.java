/*
 * Holds a static body with two tall sensors, one for waking and one for attack, each placed by its
 * given offset, and runs an int state machine. update advances stateTime and, while active, moves
 * awake to retract once the shared attackDelay has passed. In retract it calls the listener once,
 * after 58 percent of retractTime. setState and that transition both reset stateTime and the
 * one-shot flag, so each retract can fire the listener again.
 */
package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.Log2;

public final class Chain {
	public Vector2 position;
	public boolean active = false;
	public Body body;
	public Body spareBody;
	public int state;
	public float stateTime;
	private boolean triggered = false;

	private Vector2 attackOffset;
	private Vector2 awakeOffset;

	/*
	 * How long the chain stays in the awake state before it retracts. With a
	 * non-positive value (default -1) it never retracts on its own.
	 */
	public static float attackDelay = -1f;
	/**
	 * This is shared by all chains, as is attackDelay; with the default of -1 the threshold
	 * retractTime * 0.58 is negative, so the listener fires on the first update in retract.
	 */
	public static float retractTime = -1f;
	
	public static float sharedTime;

	public interface State {
		int idle = 0;
		int awake = 2;
		int retract = 4;
	}

	private Callback listener;

	/**
	 * Creates a new, by default idle, state Chain
	 * */
	public Chain(Vector2 position, World world, Vector2 awakeRegionOffset, Vector2 attackRegionOffset) {
		Vector2 origin = new Vector2(position);

		this.position = new Vector2(position);
		attackOffset = new Vector2(attackRegionOffset);
		awakeOffset = new Vector2(awakeRegionOffset);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(this.position);

		body = world.createBody(bodyDef);

		// setup the boxes:
		// (1) awake
		Vector2 awakeSensorCenter = new Vector2(0.1f, 15f);
		awakeSensorCenter.add(awakeOffset);
		PolygonShape shape = new PolygonShape();

		// Half extents of 0.1 by 15 around (0.1, 15) plus the offset span x offset.x to offset.x +
		// 0.2 and y offset.y to offset.y + 30; an offset of (5, 0) gives x 5 to 5.2 and y 0 to 30.
		shape.setAsBox(0.1f, 15f, awakeSensorCenter, 0);
		FixtureDef awakeSensorDef = new FixtureDef();
		awakeSensorDef.isSensor = true;
		awakeSensorDef.shape = shape;

		body.createFixture(awakeSensorDef).setUserData("escape.sensor.evilechain.awake.1");

		shape.dispose();

		// (2) attack
		Vector2 sensorCenter = new Vector2(0.1f, 15f);
		sensorCenter.add(attackOffset);
		PolygonShape shapeSensor = new PolygonShape();

		shapeSensor.setAsBox(0.1f, 15f, sensorCenter, 0);
		FixtureDef sensorDef = new FixtureDef();
		sensorDef.isSensor = true;
		sensorDef.shape = shapeSensor;

		body.createFixture(sensorDef).setUserData("escape.sensor.evilechain.attack.2");

		shapeSensor.dispose();

		body.setUserData(this);
		
		this.setState(State.idle);
		triggered = false;
	}

	public void update(float delta) {
		stateTime += delta;

		// This is the only transition update makes; any other state must come through setState.
		if (state == State.awake && attackDelay > 0 && stateTime > attackDelay && active) {
			state = State.retract;
			stateTime = 0f;
			triggered = false;
		}
		
		if (active && state != State.retract) {
			Log2.log("chain _ StateTime : " + stateTime);
		}

		// notify the listener once, partway through retracting
		if (active && state == State.retract)
			if (!triggered && stateTime > retractTime * 0.58f) {
				triggered = true;

				if (listener != null)
					listener.execute();
			}
	}

	public void setState(int state) {
		this.state = state;
		stateTime = 0f;

		triggered = false;
	}

	public void setListener(Callback callback) {
		listener = callback;
	}
}
