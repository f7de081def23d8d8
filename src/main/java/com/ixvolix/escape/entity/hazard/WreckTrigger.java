/*
 * Creates a static Box2D body with one thin sensor fixture tagged by a string in its user data,
 * and stores this trigger as the body's user data so the owning WreckBall can be reached from the
 * body. The WreckBall destroys the body itself when it releases the ball or is destroyed.
 */
package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class WreckTrigger
{
	public Body body;
	public WreckBall owner;

	public WreckTrigger(Vector2 pos, World world, WreckBall owner)
	{
		this.owner = owner;
		
		BodyDef def = new BodyDef();
		def.position.set(pos);
		def.type = BodyType.StaticBody;
		body = world.createBody(def);
		
		PolygonShape shape = new PolygonShape();
		// Half extents of 0.1 by 15 centred at (0.1, 15) give a strip 0.2 wide and 30 tall that
		// rises from pos, spanning x from 0 to 0.2 and y from 0 to 30.
		shape.setAsBox(0.1f, 15, new Vector2(0.1f, 15), 0);
		FixtureDef fdef = new FixtureDef();
		fdef.isSensor = true;
		fdef.shape = shape;
		
		body.createFixture(fdef).setUserData("escape.wrech.trigger.sensro.1");
		shape.dispose();
		body.setUserData(this);
	}	
}
