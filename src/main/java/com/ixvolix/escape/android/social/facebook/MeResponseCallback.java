/*
 * Turns the Graph "/me" response into a FriendUser and passes it to the owning MeRequester's
 * listener, or reports a classified error when the response has no user object.
 */
package com.ixvolix.escape.android.social.facebook;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.friends.FriendsError;

import util.NetworkUtil;

final class MeResponseCallback implements Request.Callback {
    private MeRequester owner;

    MeResponseCallback(MeRequester owner_) {
        owner = owner_;
    }

    @Override
    public void onCompleted(Response response) {
        // Returns a graph object which maps to the JSON returned by the Graph API
        GraphUser user = response.getGraphObjectAs(GraphUser.class);
        // Authentication retry or reopen-session errors become session_expired with
        // "fb.session.expired". Otherwise the error is other when owner.context is online, or
        // no_internet_connection when it is not. The message is the error's user message, else its
        // error message, else "Error" when there is no error object.
        if (user == null) {
            // If the response does not contain a user, there was a failure
            if (owner.listener != null)
                owner.listener.onError(response.getError() != null && (response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_RETRY
                        || response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION)
                        ? FriendsError.session_expired : (NetworkUtil.isConnected(owner.context) ? FriendsError.other : FriendsError.no_internet_connection),
                        response.getError() != null && (response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_RETRY
                                || response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION)
                                ? "fb.session.expired" : (response.getError() == null ? "Error" : (response.getError().getErrorUserMessage() == null ? response.getError().getErrorMessage() : response.getError().getErrorUserMessage())));
        } else {
            // We got the user
            FriendUser friend = new FriendUser();
            // The same fields MeRequester asked for; first name goes into name.
            friend.id = user.getId();
            friend.lastName = user.getLastName();
            friend.name = user.getFirstName();
            // Gender is read as a raw property and cast to String, and may be null if absent.
            friend.gender = (String) user.getProperty("gender");

            if (owner.listener != null)
                owner.listener.onResult(friend);
        }
    }
}
