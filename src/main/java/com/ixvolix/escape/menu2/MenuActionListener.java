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
        // Both show calls run before apply, and swapped is shown after initialValue, so apply runs
        // once on that order.
        menu.settings.show(menu.initialValue);
        menu.settings.show(menu.swapped);
        menu.settings.apply();
        super.clicked(event, x, y);
    }
}
