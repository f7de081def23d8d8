/*
 * Attached to the full-screen backdrop behind a popup, so a tap anywhere outside the panel
 * dismisses the popup with its fade-out.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupDismissListener extends ClickListener
{
    private PopupMenu menu;
    
    PopupDismissListener(final PopupMenu menu) {
        this.menu = menu;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        this.menu.dismiss(false);
    }
}
