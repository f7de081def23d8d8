/*
 * Handles the reply to unblocking one user. It reports the outcome, and on success drops that user
 * from the panel's list and redraws the list through RefreshChallengesCallback.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.strings.LabelSet;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import java.util.ArrayList;
import java.util.List;

final class UnblockCallback extends SocialCallback {

    private BlockListPanel screen;
    private LabelSet entry;

    public UnblockCallback(BlockListPanel screen, Object o, LabelSet entry) {
        super(null);
        this.screen = screen;
        this.entry = entry;
    }

    @Override
    public final void onError(ErrorKind errorCode, String message) {
        screen.listFooter.hide(false);

        if (errorCode.equals(ErrorKind.no_internet_connection)) {
            screen.service.showMessage(screen.bundle.get("no_internet_connection"));
        } else {
            screen.service.showMessage(message);
        }
    }

    @Override
    public final void onSuccess(final Object result) {
        screen.listFooter.hide(false);

        screen.service.showMessage(screen.bundle.format("unblocked", entry.description));

        // Entries are matched on buttonLabel, and only the first match is removed.
        for (int i = 0; i < screen.blockedUsers.size; i++) {
            if (screen.blockedUsers.get(i).buttonLabel.equals(entry.buttonLabel)) {
                screen.blockedUsers.removeIndex(i);
                break;
            }
        }

        // A copy is needed because the rebuild clears blockedUsers before re-adding the entries it
        // is given.
        List<LabelSet> labelSets = new ArrayList<>();
        for (int i = 0; i < screen.blockedUsers.size; i++) {
            labelSets.add(screen.blockedUsers.get(i));
        }

        // Setting canLoadMore makes the direct onSuccess call clear the old rows and rebuild from
        // the copy instead of appending to them.
        screen.canLoadMore = true;
        new RefreshChallengesCallback(screen, null).onSuccess(labelSets);
    }
}
