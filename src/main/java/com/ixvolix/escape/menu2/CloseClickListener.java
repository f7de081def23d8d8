/*
 * Click listener that, after the standard ClickListener handling, asks the control panel's
 * controller to refresh the menu.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
    private ControlPanel menu;

    private CloseClickListener(ControlPanel controlPanel) {
        menu = controlPanel;
    }

    /**
     * This package-visible constructor ignores its byte argument and only forwards the panel to
     * the private constructor.
     */
    CloseClickListener(ControlPanel controlPanel, byte unused) {
        this(controlPanel);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // ClickListener's own handling runs before the controller's click hook.
        super.clicked(event, x, y);
        menu.controller.refreshMenu();
    }
}
