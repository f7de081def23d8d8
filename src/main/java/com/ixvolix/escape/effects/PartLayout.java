/*
 * Lists one level's animation names; the renderer argument is not stored.
 */
package com.ixvolix.escape.effects;

@SuppressWarnings("unused")
public final class PartLayout {
    public String[] names;

    public PartLayout(BuildingRenderer renderer) {}
}
