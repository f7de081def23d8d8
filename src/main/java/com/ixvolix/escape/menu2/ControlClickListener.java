/*
 * Click handler for the panel's swap area. After the inherited click handling it flips the
 * widescreen flag, resets the camera width from the offset and saves the settings, then pushes the
 * stored width into the slider and redoes the layout.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.data.CameraSettings;

final class ControlClickListener extends CloseClickListener {
    private ControlPanel panel;

    ControlClickListener(ControlPanel controlPanel) {
        super(controlPanel, (byte) 0);
        this.panel = controlPanel;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        super.clicked(inputEvent, f, f2);
        CameraSettings cameraSettings = this.panel.settings;
        cameraSettings.setWidescreen(!cameraSettings.isWidescreen());
        cameraSettings.setCameraWidth(cameraSettings.getCameraOffset());
        this.panel.settings.save();
        // Setting the slider fires its change event when the value differs, so
        // SliderChangeListener repositions arrows and labels before updateLayout swaps texts and
        // knob colours.
        this.panel.slider.setValue(this.panel.settings.getCameraWidth());
        this.panel.updateLayout();
    }
}
