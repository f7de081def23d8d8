/*
 * Base type for a piece of track. Subclasses supply the size and layout, while stage, offset and
 * level are stored here and set by subclasses or callers.
 */
package com.ixvolix.escape.entity.building;

public abstract class TrackItem {
    protected float offset;
    /**
     * The field is private with a final setter, so subclasses can set it only through setStage.
     */
    private int stage;
    protected int level;

    public abstract float getWidth();

    public final void setOffset(float offset) {
        this.offset = offset;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public abstract float getHeight();

    public abstract float getPosition();

    public abstract int getKind();

    public abstract int[] getCells();

    public abstract int getExtra();

    public abstract float getOffset();

    public abstract float getEnd();

    public final int getStage() {
        return stage;
    }

    public final int getLevel() {
        return level;
    }
}
