/*
 * Models a collectible as a static Box2D sensor whose vertical position bobs through a yoyo tween
 * on a MutableFloat. Both constructors build the body, then enter magical_appearing, which starts
 * the tween and keeps its manager. update writes origin.y plus the offset into the body until the
 * vanish state, and switches visible items to vanish after switchTime. Entering vanish through
 * setState kills the tween, so the body stays where it was.
 */
package com.ixvolix.escape.entity.hazard;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class MagicalItem {
	public MagicalKind kind;
	public int state;
	public Body body;

	private Vector2 origin;

	// vertical bobbing offset; -999 means not started
	private MutableFloat offset = new MutableFloat(-999f);
	// manager that runs the bobbing tween on offset
	private TweenManager bobManager;
	/**
	 * This is shared by all items; a negative value, the default, keeps visible items from ever
	 * vanishing on their own.
	 */
	public static float switchTime = -1f;

	public float stateTime;

	public MagicalItem(Vector2 origin, MagicalKind kind, World world, TweenManager tweenManager) {
		this.kind = kind;
		createBody(origin, world);
		this.origin = new Vector2(origin);

		enterState(State.magical_appearing, tweenManager, 0f);
	}

	public MagicalItem(Vector2 origin, MagicalKind kind, World world, TweenManager tweenManager, float delay) {
		this.kind = kind;
		createBody(origin, world);
		this.origin = new Vector2(origin);

		enterState(State.magical_appearing, tweenManager, delay);
	}

	private void enterState(int state, TweenManager tweenManager, float delay) {
		this.state = state;
		stateTime = 0f;

		if (state == State.magical_appearing) {
			offset.setValue(0f);
			bobManager = tweenManager;
			// The offset goes from 0 to 2 and back over 1.8 s each way, without end, after the
			// given delay, so the item drifts up to 2 units above its origin.
			Tween.to(offset, -1, 1.8f).target(2f).ease(Quad.INOUT).repeatYoyo(Tween.INFINITY, 0f).delay(delay)
					.start(tweenManager);
		}
	}

	private void createBody(Vector2 origin, World world) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(origin);
		bodyDef.type = BodyType.StaticBody;

		body = world.createBody(bodyDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.isSensor = true;

		if (kind.equals(MagicalKind.magical_cube)) {
			Vector2 center = new Vector2(0.845f, 0.955f);
			PolygonShape shape = new PolygonShape();
			// Half extents equal to the center put the box's lower-left corner on the body origin,
			// spanning 1.69 by 1.91; the sphere below likewise fills 0 to 1.
			shape.setAsBox(center.x, center.y, center, 0f);
			fixtureDef.shape = shape;
		} else if (kind.equals(MagicalKind.magical_sphere)) {
			CircleShape shape = new CircleShape();
			shape.setPosition(new Vector2(0.5f, 0.5f));
			shape.setRadius(0.5f);
			fixtureDef.shape = shape;
		}

		body.createFixture(fixtureDef).setUserData("escape.cube.sphere.fixture.sensor.1");

		// Box2D copies the shape into the fixture, so disposing it here frees the native shape and
		// leaves the fixture intact.
		fixtureDef.shape.dispose();

		body.setUserData(this);
	}

	public void update(float delta) {
		stateTime += delta;

		if (state == State.magical_visible) {
			if (switchTime >= 0 && stateTime >= switchTime)
				setState(State.magical_vanish);
		}

		if (state != State.magical_vanish)
			if (offset.floatValue() != -999f) {
				body.setTransform(body.getPosition().x, (origin.y + offset.floatValue()), body.getAngle());
			}
	}

	/**
	 * Unlike enterState, this starts no tween. Entering the vanish state stops the bobbing tween.
	 */
	public void setState(int state) {
		this.state = state;
		stateTime = 0f;
		if (state == State.magical_vanish)
			stopBobbing();
	}

	/** Kills the bobbing tween; called when the item vanishes or its body leaves the world. */
	public void stopBobbing() {
		if (bobManager != null) {
			bobManager.killTarget(offset);
			// Clearing the manager makes a second call do nothing.
			bobManager = null;
		}
	}

	public interface State {
		int magical_appearing = 0, magical_visible = 1, magical_vanish = 2;
	}
}
