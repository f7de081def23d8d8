/*
 * Reports a new user's login to the owner's LoginListener once the profile call finishes, using
 * the profile id as both the user id and the Facebook id.
 */
package com.ixvolix.escape.android.social;

import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import util.NetworkUtil;

final class LoginSuccessCallback extends SocialCallback {

    private final FriendUser profile;
    private ParseLoginCallback owner;
    /**
     * t is ignored; the superclass tag is null, because this class reads the ids from profile.
     */
    LoginSuccessCallback(ParseLoginCallback owner_, Object t, FriendUser profile) {
        super(null);
        owner = owner_;
        this.profile = profile;
    }

    @Override
    public final void onError(ErrorKind reason, String message) {
        if(owner.listener != null)
        owner.listener.onLogin(false, null, NetworkUtil.getPlayerName(), profile.id, profile.name, profile.id);
    }

    @Override
    public final void onSuccess(Object t) {
        // Success is reported with the same arguments as onError: false, with no stats.
        if(owner.listener != null)
        owner.listener.onLogin(false, null, NetworkUtil.getPlayerName(), profile.id, profile.name, profile.id);
    }
}
