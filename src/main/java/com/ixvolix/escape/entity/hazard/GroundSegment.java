/*
 * Creates a static Box2D body with one edge fixture along local x from 0 to length, and stores the
 * instance as the body's user data.
 */
package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;

public final class GroundSegment {

  public Body body;
  /**
   * Field initializers run before the constructor body, which reads this value, so changing it
   * later doesn't resize the edge.
   */
  public float length = 150f;
  
  /**
	 * The height parameter is not used.
   * */
	public GroundSegment(Vector2 position, World world, float height)
  {
  	BodyDef bodyDefinition = new BodyDef();
		bodyDefinition.type = BodyType.StaticBody; 
		bodyDefinition.position.set(position);
		
		body = world.createBody(bodyDefinition);
		
    // a single edge along the segment's length
    EdgeShape edge = new EdgeShape();
    edge.set(new Vector2(0f, 0f), new Vector2(length, 0f)); 
		
		body.createFixture(edge, 1f).setUserData("com.escape.indic.groundpiece");

		edge.dispose();

		body.setUserData(this);
  }
}
