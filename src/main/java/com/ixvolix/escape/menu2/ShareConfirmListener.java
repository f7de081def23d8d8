/*
 * Runs when the share is confirmed: it closes the dialog, shows a loading indicator and calls the
 * game's login with the stored record and a callback that ends the loading.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;

final class ShareConfirmListener extends ResultBaseClickListener {
    ResultPanel3 resultPanel;
    private RunRecord result;
    private boolean sharing;

    public ShareConfirmListener(ResultPanel3 screen, RunRecord result, boolean sharing) {
        super(screen, (byte)0);
        this.resultPanel = screen;
        this.result = result;
        this.sharing = false;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The loading indicator stays up until ShareResponseCallback hides it, or until
        // onSessionExpired is called for an expired session.
        this.resultPanel.screen.menuScreen.hideDialog(false);
        this.resultPanel.screen.menuScreen.showLoading(false);
        this.resultPanel.screen.getSettings().getGame().login(this.result, this.sharing, new ShareResponseCallback(this, null));
    }
}
