/*
 * Stacks two ShaderRegionActor layers in one group and re-lays both out whenever the group's size
 * or insets change. The background covers the full bounds with fillWidth and heightMode, and the
 * foreground is shrunk by four insets with fillHeight and widthMode.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.c.a.parallax.Axis;
import com.ixvolix.escape.actors.ShaderRegionActor;

public final class DualRegionGroup extends Group {
    private boolean fillWidth;
    private boolean fillHeight;
    private Axis widthMode;
    private Axis heightMode;
    public ShaderRegionActor foreground;
    private ShaderRegionActor background;
    private float offsetY;
    private float offsetX;
    private float offsetYEnd;
    private float offsetXEnd;

    public DualRegionGroup(TextureRegion bg, TextureRegion fg) {
        this.fillWidth = true;
        this.fillHeight = true;
        this.widthMode = Axis.width;
        this.heightMode = Axis.width;
        this.offsetX = 0;
        this.offsetXEnd = 0;
        this.offsetYEnd = 0;
        this.offsetY = 0;

        this.background = new ShaderRegionActor(bg);
        this.foreground = new ShaderRegionActor(fg);
        addActor(background);
        addActor(foreground);

        // Sizing to the background region fires sizeChanged, so both layers are placed as soon as
        // the region has a nonzero size.
        setBounds(0, 0, bg.getRegionWidth(), bg.getRegionHeight());
    }

    /**
     * Parameters map as start to left, end to right, bottom to offsetY and top to offsetYEnd;
     * sizeChanged is called directly so the new insets apply at once.
     */
    public final void setInsets(float start, float end, float top, float bottom) {
        this.offsetY = bottom;
        this.offsetYEnd = top;
        this.offsetX = start;
        this.offsetXEnd = end;
        sizeChanged();
    }

    public final void freezeLayout(boolean freeze) {
        this.fillHeight = false;
        sizeChanged();
    }

    @Override
    protected final void sizeChanged() {
        background.layoutRegion(getX(), getY(),
                getWidth(), getHeight(), fillWidth, heightMode);

        // With width 200, start 10 and end 30, the foreground sits at x + 10 and is 160 wide.
        foreground.layoutRegion(getX() + offsetX, getY() + offsetY,
                getWidth() - (offsetX + offsetXEnd),
                getHeight() - (offsetY + offsetYEnd), fillHeight, widthMode);
    }
}
