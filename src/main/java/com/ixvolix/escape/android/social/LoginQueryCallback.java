/*
 * Reports a returning user's login to the owner's LoginListener once their stored profile query
 * finishes, then records the tag as the active user id on both success and error.
 */
package com.ixvolix.escape.android.social;

import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import util.NetworkUtil;

final class LoginQueryCallback extends SocialCallback {
    private ParseLoginCallback owner;
    private final FriendUser profile;
    /**
     * t becomes the SocialCallback tag; ParseLoginCallback passes the Facebook id, which is cast
     * back to String below.
     */
    LoginQueryCallback(ParseLoginCallback owner_, Object t, FriendUser profile) {
        super(t);
        this.owner = owner_;
        this.profile = profile;
    }

    @Override
    public final void onError(ErrorKind reason, String message) {
        // An error is reported as a failed login with no stats, but the active user id is still
        // set afterwards.
        if(owner.listener != null)
            owner.listener.onLogin(false, null, NetworkUtil.getPlayerName(), (String)tag, profile.name, profile.id);
        NetworkUtil.setActiveUserId((String)tag);
    }

    @Override
    public final void onSuccess(Object t) {
        // A null result counts as a failed login; a non-null one is cast to Stats.
        if(owner.listener != null)
            if(t != null)
                owner.listener.onLogin(true, (Stats)t, NetworkUtil.getPlayerName(), (String)tag, profile.name, profile.id);
            else
                owner.listener.onLogin(false, null, NetworkUtil.getPlayerName(), (String)tag, profile.name, profile.id);

        NetworkUtil.setActiveUserId((String)tag);
    }
}
