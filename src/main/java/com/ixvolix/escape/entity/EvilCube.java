/*
 * Static Box2D sensor box that a Universal Tween Engine tween can slide sideways. startTween
 * animates a MutableFloat offset from 0 to -79.5, and each update moves the body to its origin
 * plus that offset, keeping its y and angle. In state 1, once elapsed reaches the shared
 * triggerTime, the cube switches to state 2 and stops following the offset.
 */
package com.ixvolix.escape.entity;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class EvilCube {
	/**
	 * Shared by every EvilCube. A negative value disables the switch from state 1 to state 2.
	 */
	public static float triggerTime = -1;
	
	public Body body;
	public int state;
	public float elapsed;
	
	/**
	 * -999 marks that no tween has started, so update leaves the body alone until startTween sets
	 * the offset to 0.
	 */
	private MutableFloat offsetX = new MutableFloat(-999);
	private Vector2 origin;
	
	public EvilCube(Vector2 location, World world) {
		// create Box2D body
		BodyDef evilCubeBodyDef = new BodyDef();
		evilCubeBodyDef.position.set(location);
		evilCubeBodyDef.type = BodyType.StaticBody;
		body = world.createBody(evilCubeBodyDef);  // Box2D body
		PolygonShape shape = new PolygonShape();
		// Half-extents .845 by .955, centered at that same offset, so the box spans 0 to 1.69 in x
		// and 0 to 1.91 in y, with the body position as its bottom-left corner.
		shape.setAsBox(.845f, .955f, new Vector2(.845f, .955f), 0);  // static sensor
		FixtureDef sensor = new FixtureDef();
		sensor.isSensor = true;
		sensor.shape = shape;
		Fixture f = body.createFixture(sensor);  // attach sensor to body
		shape.dispose();
		f.setUserData("escape.evilcube.fixture.sensor.1");
		body.setUserData(this);
		
		// Copied, so later changes to the caller's vector do not shift the reference point for the
		// offset.
		origin = new Vector2(location);
		setState(0);
	}
	
	public final void update(float delta) {
		elapsed += delta;
		
		if (state == 1
			&& triggerTime >= 0
			&& elapsed >= triggerTime) {
			// setState also zeroes elapsed, so time in state 2 is counted from here.
			setState(2);
		}
		
		// follow the tweened offset unless in state 2
		if (state != 2
			&& offsetX.floatValue() != -999)
            body.setTransform(
            	origin.x + offsetX.floatValue(),
            	body.getPosition().y,
            	body.getAngle());
	}
	
	public final void setState(int newState) {
		state = newState;
		elapsed = 0;
	}
	
	public final void startTween(int duration, TweenManager tweenMgr) {
		state = 0;
		elapsed = 0;
		offsetX.setValue(0);
        
		// Linear from 0 to -79.5 over 10 tween time units, so the body ends 79.5 units left of
		// origin.
		Tween.to(offsetX, -1, 10)
			.target(-79.5f)
			.ease(Linear.INOUT)
			.start(tweenMgr);
	}
	
	public final void setPosition(Vector2 position) {
		// Both origin and body move, so a running tween continues relative to the new position.
		origin.set(position);
		body.setTransform(position, body.getAngle());
	}
}
