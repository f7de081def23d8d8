/*
 * Pairs a track item with a world position, a body and an elapsed time that advance(delta)
 * increases.
 */
package com.ixvolix.escape.entity.building;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public final class TrackNode {
    public TrackItem segment;
    public static int instanceCount = -1;
    public float elapsed;
    public Vector2 position;
    public Body body;
    public boolean active = true;
    public int phase = 0;
    public int index;


    public TrackNode(Vector2 position, TrackItem segment) {
        this.position = position;
        this.segment = segment;
        elapsed = 0;
        // instanceCount is static and starts at -1, so the first node gets index 0 and each later
        // node gets the next number.
        instanceCount++;
        index = instanceCount;
    }

    public void advance(float delta) {
        elapsed += delta;
    }
}
