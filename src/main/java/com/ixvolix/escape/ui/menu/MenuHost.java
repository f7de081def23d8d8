/*
 * Declares the callbacks that menu widgets use to reach their owning screen: refreshing the menu,
 * opening popups, records, scopes and dialogs, switching loading and menu visibility, and reaching
 * the shared menu and host objects. The popup and notification row listeners in this package call
 * refreshMenu before acting on a click.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.Scope;

public interface MenuHost
{
    void refreshMenu();
    
    void showPopup(final Actor p0, final MenuItemListener p1, final TabEntry... p2);
    
    void showRecord(final RunRecord p0);
    
    void showScope(final String p0, final Scope p1);
    
    void showDialog(final String p0, final String p1, final String p2, final ClickListener p3, final Callback p4);
    
    void setMenuVisible(final boolean p0);
    
    MenuUI getMenu();
    
    void showLoading(final boolean p0);
    
    void hideLoading(final boolean p0);
    
    void resetProgress();
    
    void hideDialog(final boolean p0);
    
    void closeGame();
    
    void onSessionExpired();
    
    void onActorHidden();
    
    HostWrapper getHost();
}
