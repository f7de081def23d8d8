/*
 * Builds a static Box2D body that carries two sensor fixtures and no solid fixture, so the trap
 * detects contacts but never blocks movement. The body's user data points back to the instance,
 * which lets contact handling reach the trap. The long sensor is told apart from the other by the
 * shared LONG_SENSOR_TAG.
 */
package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class BearTrap {
	public boolean active = true;
	public Body body;
	private float stateTime = 0f;

	public static final Object LONG_SENSOR_TAG = "escape.beartrap.long.sensor.2";

	public BearTrap(Vector2 position, World world) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(position);
		bodyDef.type = BodyType.StaticBody;

		body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();

		Vector2 sensorCenter = new Vector2(2f, 0.15f);
		// Half extents of 1.2 by 0.15 around local (2, 0.15) put the sensor at x 0.8 to 3.2 and y
		// 0 to 0.3 from the body origin.
		shape.setAsBox(1.2f, 0.15f, sensorCenter, 0);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.isSensor = true;

		body.createFixture(fixtureDef).setUserData("escape.beartrap.sensor.1");

		shape.dispose();

		// a long, thin sensor standing 10 units to the left of the trap
		Vector2 sensorCenter2 = new Vector2(0.1f, 15f).add(-10, 0f);

		PolygonShape shape2 = new PolygonShape();
		shape2.setAsBox(0.1f, 15f, sensorCenter2, 0f);

		FixtureDef fixtureDef2 = new FixtureDef();
		fixtureDef2.isSensor = true;
		fixtureDef2.shape = shape2;

		body.createFixture(fixtureDef2).setUserData(LONG_SENSOR_TAG);
		
		shape2.dispose();

		body.setUserData(this);
	}

	public void update(float delta) {
		stateTime += delta;
	}

}
