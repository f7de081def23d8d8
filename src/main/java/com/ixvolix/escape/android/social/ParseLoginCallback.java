/*
 * Continues the login after Parse's Facebook login finishes. done() checks the result, records
 * whether the account is new, and asks MeRequester for the Facebook profile, with this object as
 * the FriendsListener. onResult copies that profile onto the current ParseUser and the
 * installation, saving each synchronously. For a new account it then calls fetchUserProfile with
 * the local stats and a LoginSuccessCallback; otherwise it calls fetchProfile with a
 * LoginQueryCallback keyed by the Facebook id. Failures at each stage reach LoginListener.onError,
 * classified by whether the device is online.
 */
package com.ixvolix.escape.android.social;

import android.content.Context;

import com.ixvolix.escape.android.parse.ParseRequestDispatcher;
import com.ixvolix.escape.android.social.facebook.MeRequester;
import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.FriendsListener;
import com.ixvolix.escape.friends.LoginListener;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import util.NetworkUtil;

public final class ParseLoginCallback extends LogInCallback implements FriendsListener {
    private ParseRequestDispatcher service;
    private Context context;
    /**
     * Overwritten from user.isNew() in done before MeRequester starts, so onResult sees this
     * login's value.
     */
    private boolean isNewUser = true;
    /**
     * Package-private so the login callback classes can report through it.
     */
    LoginListener listener;
    public ParseLoginCallback(LoginListener listener, ParseRequestDispatcher service, Context cxt)
    {
        this.listener = listener;
        this.service = service;
        this.context = cxt;
    }

    @Override
    public final void onError(FriendsError reason, String message) {
        if(listener != null)
            listener.onError(reason, message);
    }

    @Override
    public final void onResult(FriendUser friend) {
        try{

        // A blocking fetch, so the user's data is loaded before fields are written.
        ParseUser.getCurrentUser().fetchIfNeeded();
        ParseUser.getCurrentUser().put("fbId", friend.id);
        // Placeholders come first; each put below has its own catch, so a field whose put throws
        // keeps "unknown" and the rest still run.
        ParseUser.getCurrentUser().put("firstName", "unknown");
        ParseUser.getCurrentUser().put("lastName", "unknown");
        ParseUser.getCurrentUser().put("gender", "unknown");

        ParseUser.getCurrentUser().put("fbId", friend.id);
        try{
        ParseUser.getCurrentUser().put("firstName", friend.name);} catch (Exception e)
        {
            e.printStackTrace();
        }
        try{
        ParseUser.getCurrentUser().put("lastName", friend.lastName);} catch (Exception e)
        {
            e.printStackTrace();
        }
        try{
        ParseUser.getCurrentUser().put("gender", friend.gender);} catch (Exception e)
        {
            e.printStackTrace();
        }
        // A blocking save; if it throws, control goes to the outer catch and no profile call is
        // made.
        ParseUser.getCurrentUser().save();
        NetworkUtil.storeFacebookId(friend.id);
        ParseInstallation.getCurrentInstallation().put("fbId", friend.id);
        ParseInstallation.getCurrentInstallation().save();

        // New accounts set the active id now and send the local stats; existing accounts get it
        // set inside LoginQueryCallback.
        if (isNewUser) {
            NetworkUtil.setActiveUserId(friend.id);
            service.fetchUserProfile(NetworkUtil.getStats(), new LoginSuccessCallback(this, null, friend));

        } else {
            service.fetchProfile(new LoginQueryCallback(this, friend.id, friend));
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure in the sequence is reported as other when online, otherwise
            // no_internet_connection, with the exception's message.
            onError(NetworkUtil.isConnected(context) ? FriendsError.other : FriendsError.no_internet_connection, e.getMessage());
        }
    }

    @Override
    public final void done(ParseUser user, ParseException e) {
        if (e != null) {
            if(listener != null)
                listener.onError(NetworkUtil.isConnected(context) ? FriendsError.other : FriendsError.no_internet_connection, e.getMessage());
        } else {
            if (user == null) {
                if(listener != null)
                    listener.onError(NetworkUtil.isConnected(context) ? FriendsError.other : FriendsError.no_internet_connection, "Login Cancelled");

            } else {
                isNewUser = user.isNew();

                if (!NetworkUtil.isConnected(context)) {
                    if(listener != null)
                        listener.onError(FriendsError.no_internet_connection, "");
                } else {
                    new MeRequester(context).fetch(this);
                }
            }
        }
    }
}
