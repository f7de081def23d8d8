/*
 * Click handler for one notifications row, chosen by index 0 to 3. It refreshes the host menu,
 * flips the matching check icon and then stores the states of all four icons as the notification
 * flags.
 */
package com.ixvolix.escape.ui.menu;

import util.NetworkUtil;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ToggleListener extends ClickListener
{
    private int index;
    private NotificationsPage page;
    
    public ToggleListener(final NotificationsPage page, final int index) {
        this.page = page;
        this.index = index;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        this.page.screen.refreshMenu();
        // Only index 0 reapplies the row-two rule, since row two depends on row one. An index
        // outside 0 to 3 flips nothing but still rewrites all four flags.
        switch (this.index) {
            case 0: {
                // Unchecking row one also unchecks row two through updateEnabledState, so flag 1
                // is stored as off in the same click.
                this.page.checkOne.setChecked(!this.page.checkOne.isChecked());
                this.page.updateEnabledState();
                break;
            }
            case 1: {
                this.page.checkTwo.setChecked(!this.page.checkTwo.isChecked());
                break;
            }
            case 2: {
                this.page.checkThree.setChecked(!this.page.checkThree.isChecked());
                break;
            }
            case 3: {
                this.page.checkFour.setChecked(!this.page.checkFour.isChecked());
                break;
            }
        }
        // Store the state of every option.
        NetworkUtil.setNotificationEnabled(this.page.checkOne.isChecked(), 0);
        NetworkUtil.setNotificationEnabled(this.page.checkTwo.isChecked(), 1);
        NetworkUtil.setNotificationEnabled(this.page.checkThree.isChecked(), 2);
        NetworkUtil.setNotificationEnabled(this.page.checkFour.isChecked(), 3);
    }
}
