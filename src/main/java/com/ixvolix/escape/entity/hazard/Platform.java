package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Creates a static body that forms a platform from three solid boxes whose tops lie on the body's
 * y. There is a slab 1.6 deep and segments * 7.25 wide, plus a one-unit block at each end. All
 * three fixtures share one user data tag, and the body points back to the instance.
 */
public final class Platform {
	public Body body;
	public float offset = 0f;
	public int segments;
	public float width;

	public Platform(Vector2 position, World world, int segmentCount) {
		this.width = segmentCount * 7.25f;
		this.segments = segmentCount;

		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(position);
		bodyDef.type = BodyType.StaticBody;

		body = world.createBody(bodyDef);

		PolygonShape groundBox = new PolygonShape();
		Vector2 origin = new Vector2(width / 2f, 0.8f);
		// Vector2.add changes origin in place, giving the center (w/2 + 1, -0.8), so the slab
		// spans x 1 to w + 1; with 2 segments, w is 14.5 and the slab covers 1 to 15.5.
		groundBox.setAsBox(width / 2f, 0.8f, origin.add(1f, -1.6f), 0);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.1f;
		fixtureDef.friction = 0.2f;
		fixtureDef.shape = groundBox;

		body.createFixture(fixtureDef).setUserData("escape.platform.body.1");

		groundBox.dispose();

		// generally, there are three parts.

		// the left one.

		PolygonShape leftBox = new PolygonShape();
		origin = new Vector2(0.5f, 0.5f);
		leftBox.setAsBox(0.5f, 0.5f, origin.add(0f, -1f), 0);

		FixtureDef leftFixture = new FixtureDef();
		leftFixture.density = 0.1f;
		leftFixture.friction = 0.2f;
		leftFixture.shape = leftBox;

		body.createFixture(leftFixture).setUserData("escape.platform.body.1");

		leftBox.dispose();

		// the right one.

		PolygonShape rightBox = new PolygonShape();
		origin = new Vector2(0.5f, 0.5f);
		// The center (w + 1.5, -0.5) puts this block at x w + 1 to w + 2, right after the slab.
		rightBox.setAsBox(0.5f, 0.5f, origin.add(1f + width, -1f), 0);

		FixtureDef rightFixture = new FixtureDef();
		rightFixture.density = 0.1f;
		rightFixture.friction = 0.2f;
		rightFixture.shape = rightBox;

		body.createFixture(rightFixture).setUserData("escape.platform.body.1");

		rightBox.dispose();

		body.setUserData(this);
	}
}
