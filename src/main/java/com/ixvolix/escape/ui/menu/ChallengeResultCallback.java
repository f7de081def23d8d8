/*
 * Receives the result of showing the run screen after a challenge run has been shared. Both
 * outcomes show a message and fade out the footer and the challenge screen. Only success notifies
 * the screen's challenged listener.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

final class ChallengeResultCallback extends SocialCallback {

    private ChallengeScreen screen;

    public ChallengeResultCallback(ChallengeScreen screen, Object o) {
        super(null);
        this.screen = screen;
    }

    @Override
    public final void onError(ErrorKind reason, String message) {

        if(reason.equals(ErrorKind.no_internet_connection)) {
            screen.backend.showMessage(screen.bundle.get("no_internet_connection"));
        }
        else{
            // Any error other than a lost connection still reports the challenge as sent, because
            // this step only runs after shareRun has already succeeded.
            screen.backend.showMessage(screen.bundle.get("challenged"));
        }

        screen.footer.hide(false);
        screen.hide(false);

        Log2.log("e", "ChallengeScreen", "hey see the challenge was uploaded but there was some issue with sending alert");
    }

    @Override
    public final void onSuccess(Object result) {
        screen.backend.showMessage(screen.bundle.get("challenged"));
        screen.footer.hide(false);
        screen.hide(false);

        if(screen.challengedListener != null) {
            // Called with a null event and -1 coordinates, so the listener must not depend on
            // either.
            screen.challengedListener.clicked(null, -1, -1);
        }
    }
}
