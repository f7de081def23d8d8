/*
 * Callback for the share login started by ShareConfirmListener; it reaches the menu screen,
 * settings and strings through the owning listener's result panel.
 */
package com.ixvolix.escape.menu2;

import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.ResultCallback;

/**
 * Finishes a share. Session expiry only calls onSessionExpired. Every other error shows a
 * message and hides progress, as does success.
 */
final class ShareResponseCallback extends ResultCallback {
    private ShareConfirmListener owner;

    ShareResponseCallback(ShareConfirmListener owner, Object parent) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onError(FriendsError e, String reason) {
        if(e.equals(FriendsError.session_expired)) {
            this.owner.resultPanel.screen.menuScreen.onSessionExpired();
        } else {
            if(e.equals(FriendsError.no_internet_connection)) {
                this.owner.resultPanel.screen.getSettings().showMessage(this.owner.resultPanel.bundle.get("no_internet_connection"));
            } else {
                // Any other error shows the raw reason with a leading space.
                this.owner.resultPanel.screen.getSettings().showMessage(" " + reason);
            }

            this.owner.resultPanel.screen.menuScreen.hideLoading(false);
        }
    }

    @Override
    public final void onSuccess(Object id) {
        if(id != null) {
            // A non-null id must be a String, since it is cast and shown as the message; a null id
            // shows nothing.
            this.owner.resultPanel.screen.getSettings().showMessage((String)id);
        }

        this.owner.resultPanel.screen.menuScreen.hideLoading(false);
    }
}
