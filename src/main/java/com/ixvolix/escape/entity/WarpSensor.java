/*
 * Places a static Box2D body at a position, with one circular sensor fixture of radius 3.3
 * centered on it, and tags it with a WarpType. The fixture carries a string tag and the body's
 * user data points back to this object, so code holding either one can find the sensor. enabled
 * and timer are plain public state for callers.
 */
package com.ixvolix.escape.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public final class WarpSensor {
	public Body body;
	public WarpType type;
	
	public boolean enabled = true;
	public float timer = 0;
	
	public WarpSensor(
		Vector2 position,
		World box2dW,
		WarpType type) {
		
		this.type = type;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(position);
		body = box2dW.createBody(bodyDef);
		CircleShape circle = new CircleShape();
		circle.setPosition(new Vector2(0, 0));  // offset
		circle.setRadius(3.3f);
		FixtureDef sensor = new FixtureDef();
		sensor.isSensor = true;
		sensor.shape = circle;
		Fixture f = body.createFixture(sensor);
		circle.dispose();
		f.setUserData("escape.warp.sensor.1");
		body.setUserData(this);
	}
}
