/*
 * Creates a small dynamic Box2D body for a bird and moves it through the BirdState phases.
 * setState records the phase and restarts stateTime. update advances that clock and, only while
 * flying, holds the body at a preset climbing velocity. hasFlapped reports whether the bird was
 * ever put in sitting_flapping.
 */
package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class Bird {
	public float stateTime;
	public BirdState state;
	public Body body;
	public boolean movingRight;
	boolean flapped = false;

	private Vector2 flightVelocity;

	public static final Object BIRD_TAG = "escape.body.bird.1";

	public Bird(World world, Vector2 position, boolean movingRight, BirdState state) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.set(position);
		bodyDef.fixedRotation = true;

		body = world.createBody(bodyDef);

		Vector2 boundCenter = new Vector2(0.05f, 0.05f);

		PolygonShape shape = new PolygonShape();
		// A 0.1 by 0.1 box with its lower-left corner on the body origin and density 0.1;
		// fixedRotation keeps it upright.
		shape.setAsBox(0.05f, 0.05f, boundCenter, 0);

		Fixture fixtureBase = body.createFixture(shape, 0.1f);
		fixtureBase.setUserData(BIRD_TAG);

		Filter filter = fixtureBase.getFilterData();
		filter.maskBits = 2002;
		fixtureBase.setFilterData(filter);

		shape.dispose();
		body.setUserData(this);

		this.movingRight = movingRight;
		setState(state);

		// velocity kept up while flying: random horizontal speed, fixed climb
		int direction = (movingRight ? 1 : -1);
		flightVelocity = new Vector2(direction * MathUtils.random(4f, 9f), 7f);
	}

	public void update(float delta) {
		stateTime += delta;

		if (state.equals(BirdState.flying)) {
			// Gravity lowers the vertical speed each step, and once it falls below 7 both
			// components are reset, so the horizontal speed, for example 6.5 or -6.5, is reapplied
			// too.
			if (body.getLinearVelocity().y < flightVelocity.y) {
				// keep climbing
				body.setLinearVelocity(flightVelocity.x, flightVelocity.y);
			}
		}
	}

	public void setState(BirdState state) {
		// This is a one-way latch: nothing here clears flapped, and a bird built in
		// sitting_flapping reports hasFlapped at once.
		if (state.equals(BirdState.sitting_flapping))
			flapped = true;

		this.state = state;
		stateTime = 0f;
	}

	public boolean hasFlapped() {
		return flapped;
	}
}
