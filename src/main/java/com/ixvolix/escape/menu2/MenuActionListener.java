package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuActionListener extends ClickListener {
    private ControlPanel menu;
    MenuActionListener(ControlPanel controlPanel) {
        menu = controlPanel;
    }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Both setters run before save, and swapped is set after initialValue, so save runs
        // once on that order.
        menu.settings.setCameraWidth(menu.initialValue);
        menu.settings.setWidescreen(menu.swapped);
        menu.settings.save();
        super.clicked(event, x, y);
    }
}
