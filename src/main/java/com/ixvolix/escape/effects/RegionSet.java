/*
 * Holds one level's animations; the renderer argument is not stored.
 */
package com.ixvolix.escape.effects;

import com.esotericsoftware.spine.Animation;

@SuppressWarnings("unused")
public final class RegionSet {
    public Animation[] regions;

    public RegionSet(BuildingRenderer renderer) {}
}
