package com.ixvolix.escape.effects;

import com.b.a.a_2;

@SuppressWarnings("unused")
public final class RegionSet {
    public a_2[] regions;

    public RegionSet(BuildingRenderer renderer) {}
}
