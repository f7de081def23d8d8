/*
 * Result callback that fills a ChallengeListGroup with RunRecord rows. Both outcomes first end
 * loading and hide the bottom panel and empty overlay. On success a set autoLoadEnabled flag wipes
 * the old cards, records, cache and list before adding rows, and is then cleared so later results
 * append.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import java.util.List;

final class SignInResultListener extends SocialCallback {
    private ChallengeListGroup owner;

    /**
     * Passes null to the superclass and ignores obj; only the group is kept.
     */
    public SignInResultListener(ChallengeListGroup challengeListGroup, Object obj) {
        super(null);
        this.owner = challengeListGroup;
    }

    @Override
    public final void onError(ErrorKind kind, String message) {
        this.owner.setLoading(false);
        this.owner.hideBottomPanel();
        this.owner.emptyOverlay.hide(false);
        // The message is tested before the kind, so a session-expired message wins; a null message
        // would throw here.
        if (message.equals("fb.session.expired")) {
            this.owner.game.onSessionExpired();
        } else if (kind.equals(ErrorKind.no_internet_connection)) {
            this.owner.client.showMessage(this.owner.bundle.get("no_internet_connection"));
        } else {
            this.owner.client.showMessage(message);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = 0;
        this.owner.setLoading(false);
        this.owner.emptyOverlay.hide(false);
        this.owner.hideBottomPanel();
        // obj must be a List of RunRecord, or the casts below throw ClassCastException.
        List list = (List) obj;
        if (this.owner.autoLoadEnabled) {
            for (AvatarWidget avatarWidget : this.owner.challengeCards) {
                avatarWidget.getImage().setDrawable(null);
                avatarWidget.remove();
            }
            this.owner.challengeCards.clear();
            this.owner.challenges.clear();
            this.owner.router.clearCache();
            // The scroll pane is detached while the table is emptied and reset, then reattached
            // and scrolled to the top.
            this.owner.scrollPane.setWidget(null);
            this.owner.listContent.clearChildren();
            this.owner.listContent.reset();
            this.owner.listContent.setHeight(0.0F);
            this.owner.listContent.top();
            this.owner.scrollPane.setWidget(this.owner.listContent);
            this.owner.scrollPane.setScrollY(0.0F);
        }
        this.owner.autoLoadEnabled = false;
        // Each record is kept and given a full-width row with 25 padding above; three records add
        // three rows after any kept ones.
        while (i < list.size()) {
            this.owner.challenges.add((RunRecord) list.get(i));
            RunRecord runRecord = (RunRecord) list.get(i);
            Actor actor = this.owner.createChallengeRow(runRecord);
            this.owner.listContent.add(actor).expandX().fillX().padTop(25.0F);
            this.owner.listContent.row();
            i++;
        }
        // Set after every successful result, even an empty list.
        this.owner.refreshRequested = true;
    }
}
