/*
 * Creates rain drops for a RainEmitter from vectors picked between the public min and max bounds
 * by ActorHelper.randomVector. The bounds are read only when the pool has to make a new drop,
 * because freed drops are reused.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.ixvolix.escape.data.ActorHelper;

public final class RainDropPool extends Pool<RainDrop> {

    private RainEmitter owner;

    public Vector2 positionMin;
    public Vector2 positionMax;
    public Vector2 velocityMin;
    public Vector2 velocityMax;
    public Vector2 accelerationMin;
    public Vector2 accelerationMax;
    public Vector2 acceleration;


    public RainDropPool(final RainEmitter owner) {
        super();
        this.owner           = owner;
        this.positionMin     = new Vector2();
        this.positionMax     = new Vector2();
        this.velocityMin     = new Vector2();
        this.velocityMax     = new Vector2();
        this.accelerationMin = new Vector2();
        this.accelerationMax = new Vector2();
        this.acceleration    = new Vector2();
    }


    @Override
    protected final RainDrop newObject() {
        // The shared acceleration vector becomes each drop's acceleration, while the random pick
        // between accelerationMin and accelerationMax becomes the drop's origin.
        return new RainDrop(this.owner.owner, ActorHelper.randomVector(positionMin, positionMax), ActorHelper.randomVector(velocityMin, velocityMax), acceleration, ActorHelper.randomVector(accelerationMin, accelerationMax));
    }

}
