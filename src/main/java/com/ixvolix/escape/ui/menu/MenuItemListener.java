/*
 * Callback that receives the entry a user picks from a popup menu.
 */
package com.ixvolix.escape.ui.menu;

public interface MenuItemListener
{
    void onItemSelected(final TabEntry p0);
}
