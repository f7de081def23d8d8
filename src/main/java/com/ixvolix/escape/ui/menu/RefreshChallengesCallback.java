/*
 * Fills the block list panel from a list of LabelSet entries, either after a load or when
 * UnblockCallback passes the remaining entries in directly. When the panel's canLoadMore flag is
 * set, onSuccess first discards every avatar, stored entry, loaded texture and table row, then
 * appends one row per entry. Otherwise it appends to the rows already there. Both paths end the
 * loading state, show the bottom panel and hide the list footer.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.strings.LabelSet;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import java.util.List;

final class RefreshChallengesCallback extends SocialCallback {

    private BlockListPanel screen;

    public RefreshChallengesCallback(BlockListPanel screen, Object o) {
        super(null);
        this.screen = screen;
    }

    @Override
    public final void onError(ErrorKind errorCode, String message) {
        screen.setLoading(false);
        screen.showBottomPanel();
        screen.listFooter.hide(false);

        if (errorCode.equals(ErrorKind.no_internet_connection)) {
            screen.service.showMessage(screen.bundle.get("no_internet_connection"));
        } else {
            screen.service.showMessage(message);
        }
    }

    @Override
    public final void onSuccess(final Object result) {
        screen.setLoading(false);

        screen.listFooter.hide(false);
        screen.showBottomPanel();
        List<LabelSet> labelSet;
        // result must be a List whose elements are LabelSet; the cast is unchecked.
        labelSet = (List<LabelSet>) result;


        if (screen.canLoadMore) {
            for (AvatarWidget avatarWidget : screen.avatars) {
                avatarWidget.getImage().setDrawable(null);
                avatarWidget.remove();
            }

            screen.avatars.clear();
            screen.blockedUsers.clear();
            screen.imageLoader.resetTextures();

            //clear all
            screen.scrollPane.setWidget(null);
            // The table is detached from the scroll pane while it is emptied and reset.
            screen.listTable.clearChildren();
            screen.listTable.reset();
            screen.listTable.setHeight(0);
            screen.listTable.top();
            // The table is reattached only after the reset, and the scroll position goes back to
            // the top.
            screen.scrollPane.setWidget(screen.listTable);
            screen.scrollPane.setScrollY(0);
        }

        // The flag is cleared before appending, so a later success without the flag set again adds
        // to the list instead of replacing it; e.g. 3 rows plus 2 entries gives 5 rows.
        screen.canLoadMore = false;
        for (int i = 0; i < labelSet.size(); i++) {
            screen.blockedUsers.add(labelSet.get(i));
            final LabelSet entry = labelSet.get(i);

            Actor actor = screen.createBlockRow(entry);
            screen.listTable.add(actor).expandX().fillX().padTop(25);
            screen.listTable.row();
        }

        screen.refreshRequested = true;
    }
}
