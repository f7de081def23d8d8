/*
 * Click handler for one popup row. It refreshes the host menu, passes the entry at its stored
 * index to the item listener if one is set, then dismisses the popup with animation. The index
 * must still be valid in the popup's item list when the row is clicked.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupItemListener extends ClickListener
{
    private int index;
    private PopupMenu menu;
    
    public PopupItemListener(final PopupMenu menu, final int index) {
        this.menu = menu;
        this.index = index;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        this.menu.screen.refreshMenu();
        if (this.menu.itemListener != null) {
            this.menu.itemListener.onItemSelected(this.menu.items.get(this.index));
        }
        this.menu.dismiss(false);
    }
}
