/*
 * Holds one rain drop's motion state alongside a copy of the values it was created with, so a
 * pooled drop can be put back to its starting state.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool.Poolable;

public final class RainDrop implements Poolable {

    public  Vector2 position;
    private Vector2 velocity;
    private Vector2 acceleration;

    private Vector2 initialPosition;
    private Vector2 initialVelocity;
    private Vector2 initialAcceleration;

    public  Vector2 origin;
    private Vector2 initialOrigin;

    public float age;


    /**
     * Every vector is copied, so the drop never shares a vector with the caller; owner is not
     * stored.
     */
    public RainDrop(final RainActor owner, final Vector2 position, final Vector2 velocity, final Vector2 acceleration, final Vector2 origin) {
        this.position     = new Vector2(position);
        this.velocity     = new Vector2(velocity);
        this.acceleration = new Vector2(acceleration);

        this.initialPosition     = new Vector2(position);
        this.initialVelocity     = new Vector2(velocity);
        this.initialAcceleration = new Vector2(acceleration);

        this.origin = new Vector2(origin);
        this.initialOrigin = new Vector2(origin);
    }


    public final void update(final float strength) {
        // Integrates with the given step: acceleration goes into velocity, then the new velocity
        // into position, and age grows by the step. For example, a step of 0.1 with velocity
        // (-7,-0.4) and zero acceleration moves the position by (-0.7,-0.04).
        this.age += strength;

        this.velocity.mulAdd(this.acceleration, strength);
        this.position.mulAdd(this.velocity, strength);
    }


    @Override
    public final void reset() {
        // Restores the creation values, so a drop obtained again from the pool repeats the same
        // start position, velocity and origin instead of new random ones.
        this.position.set(this.initialPosition);
        this.velocity.set(this.initialVelocity);
        this.acceleration.set(this.initialAcceleration);
        this.age = 0.0f;
        this.origin.set(this.initialOrigin);
    }


    @Override
    public final String toString() {
        return "pos : " + this.position.toString() + " acc : " + this.acceleration.toString() + " Vel : " + this.velocity.toString();
    }

}
