/*
 * Change handler for the control panel's slider. It saves the new value as the camera width, then
 * places the four arrows and both labels around the knob from that value, which is a pixel x
 * position because ControlPanel sets the range to 0 to the panel width.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ixvolix.escape.actors.listeners.StyledLabel;

final class SliderChangeListener extends ChangeListener {
    private ControlPanel panel;

    SliderChangeListener(ControlPanel controlPanel) {
        this.panel = controlPanel;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        this.panel.settings.setCameraWidth(this.panel.slider.getValue());
        this.panel.settings.save();
        // Reads the width back from the settings, so the slider shows the value they hold after
        // saving. A differing value fires this listener again.
        this.panel.slider.setValue(this.panel.settings.getCameraWidth());
        float value = this.panel.slider.getValue();
        Image image = this.panel.leftArrow1;
        // Outer left arrow sits at value − 5 widths and inner left at − 3; inner right at + 2 and
        // outer right at + 4. For example, value 640 with 20 px arrows gives x = 540, 580, 680,
        // 720.
        image.setX(value - (image.getWidth() * 5.0f));
        float value2 = this.panel.slider.getValue();
        Image image2 = this.panel.rightArrow2;
        image2.setX(value2 + (image2.getWidth() * 4.0f));
        float value3 = this.panel.slider.getValue();
        Image image3 = this.panel.leftArrow2;
        image3.setX(value3 - (image3.getWidth() * 3.0f));
        float value4 = this.panel.slider.getValue();
        Image image4 = this.panel.rightArrow1;
        image4.setX(value4 + (image4.getWidth() * 2.0f));
        // Each label gets the space on its side minus 90 px margins. For example, max 1280 and
        // value 640 give jumpLabel 460 wide at x 90 and slomoLabel 460 wide at x 730.
        this.panel.jumpLabel.setWidth(this.panel.slider.getValue() - 180.0f);
        this.panel.slomoLabel.setWidth((this.panel.slider.getMaxValue() - this.panel.slider.getValue()) - 180.0f);
        this.panel.slomoLabel.setX(this.panel.slider.getValue() + 90.0f);
        this.panel.jumpLabel.layout();
        this.panel.slomoLabel.layout();
        StyledLabel styledLabel = this.panel.jumpLabel;
        // Centring on x + width/2 leaves the left edge where it was and only centres the label
        // vertically on the panel, after layout has given it its wrapped height.
        styledLabel.setPosition(styledLabel.getX() + (this.panel.jumpLabel.getWidth() * 0.5f), this.panel.getHeight() * 0.5f, 1);
        StyledLabel styledLabel2 = this.panel.slomoLabel;
        styledLabel2.setPosition(styledLabel2.getX() + (this.panel.slomoLabel.getWidth() * 0.5f), this.panel.getHeight() * 0.5f, 1);
    }
}
