/*
 * Keeps a list of active drops taken from a RainDropPool. Each render advances them by the given
 * step, returns drops whose age reached lifetime to the pool, and draws the rest relative to
 * origin. A new drop is spawned whenever the accumulated time enters a new slot.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public final class RainEmitter implements Disposable {

    RainActor   owner;

    public Vector2      origin;
    public float        lifetime;
    public int          spawnRate;
    public RainDropPool pool;

    private  int             index;
    private  RainDrop        current;
    private  Array<RainDrop> drops;
    private  RainSprite      sprite;

    private float time;
    private int   lastSlot;


    public RainEmitter(final RainActor owner, final TextureAtlas atlas) {
        this.owner    = owner;
        this.origin   = new Vector2();
        this.lifetime = 0.0f;
        this.pool     = new RainDropPool(this);
        this.drops    = new Array<RainDrop>();
        this.sprite   = new RainSprite(owner, atlas);
        this.time     = 0f;
        this.lastSlot = -1;
    }


    public final void render(final float strength, final Batch batch) {
        time += strength;

        // Removing at index and then stepping index back keeps the loop from skipping the drop
        // that shifts into the freed place.
        for (index = 0; index < drops.size; index++) {
            current = drops.get(index);
            current.update(strength);
            if (current.age >= lifetime) {
                pool.free(drops.removeIndex(index));
                index--;
            }
            else {
                // The drop's origin vector gives the sprite's width and height, and the sprite is
                // rotated by -30 degrees around a point half its width across and its full height
                // up.
                batch.draw(sprite.region, origin.x + current.position.x, origin.y + current.position.y, 0.5f * current.origin.x, current.origin.y, current.origin.x, current.origin.y, 1.0f, 1.0f, -30.0f);
            }
        }
        // Time wraps at 1.0, so with spawnRate 40 a time of 0.26 gives slot 10. At most one drop
        // spawns per render, so steps that cross several slots spawn fewer than spawnRate drops
        // per unit of time.
        final int slot = (int)((time % 1.0f) * spawnRate); // 1 second = spawn rate
        if (slot != lastSlot) {
            lastSlot = slot;
            current  = pool.obtain();
            drops.add(current);
        }
    }


    @Override
    public final void dispose() {
        // Drops still in the list go back to the pool before the list and the pool are cleared.
        pool.freeAll(drops);
        drops.clear();
        pool.clear();
    }

}
