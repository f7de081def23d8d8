/*
 * Splits a track position into whole tile widths plus a remainder, with all sizes scaled from
 * pixel values by 53/1280.
 */
package com.ixvolix.escape.entity.building;

public final class TrackSegment extends TrackItem {
    private static float[] positions = {151f, 256f, 381f, 504f, 632f, 753f};
    private static float tileWidth = 228f;
    private static float tileHeight = 288f;
    private int kind;
    private int[] cells;
    private int extra;

    public static float getBaseHeight() {
        return (tileHeight + 0) * 53f / 1280f;
    }

    public TrackSegment(float position, int level) {
        this.level = level;
        // Example: with width 9.440625 and height 11.925, position 50 gives (50 - 11.925) /
        // 9.440625 ≈ 4.03, so stage is 4 and offset is 0.3125, and getEnd returns 50 again.
        float total = position - getHeight();
        total /= getWidth();

        // The cast truncates toward zero, so positions below the height give stage 0 and a
        // negative offset.
        int stage = (int) total;
        this.setStage(stage);

        float offset = total - stage;
        offset *= getWidth();

        this.setOffset(offset);
    }

    @Override
    public float getWidth() {
        return tileWidth * 53f / 1280f;
    }

    public void setLayout(int kind, int[] cells, int extra){
        this.kind = kind;
        this.cells = cells;
        this.extra = extra;
    }

    @Override
    public float getHeight() {
        return tileHeight * 53f / 1280f;
    }

    @Override
    public float getPosition() {
        // level must be 1 to 6 to index positions; level 1 gives 151 × 53 / 1280 ≈ 6.25.
        return positions[level - 1] * 53f / 1280f;
    }

    @Override
    public int getKind(){
        return kind;
    }

    @Override
    public int[] getCells(){
        return cells;
    }

    @Override
    public int getExtra(){
        return extra;
    }

    @Override
    public float getOffset() {
        return offset;
    }

    @Override
    public float getEnd(){
        return offset + getStage() * getWidth() + getHeight() + 0;
    }
}
