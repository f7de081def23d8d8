/*
 * Requests the logged-in Facebook user's id, first name, last name and gender from "/me", using
 * the session held by ParseFacebookUtils. The result goes through MeResponseCallback to the
 * FriendsListener given to fetch.
 */
package com.ixvolix.escape.android.social.facebook;

import android.content.Context;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.ixvolix.escape.android.request.FieldsBuilder;
import com.ixvolix.escape.android.request.FieldsBundle;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.FriendsListener;
import com.parse.ParseFacebookUtils;

import util.NetworkUtil;

public final class MeRequester {
    /**
     * Package-private, like listener, so MeResponseCallback can read both.
     */
    Context context;
    FriendsListener listener;


    public MeRequester(Context cxt) {
        this.context = cxt;
    }

    public final void fetch(FriendsListener listener_) {
        // Stored before the connection check, so the offline error and the later response go to
        // the same listener.
        listener = listener_;

        // When offline, the listener gets no_internet_connection with an empty message and no
        // request is sent.
        if (!NetworkUtil.isConnected(context)) {
            if (listener != null)
                listener.onError(FriendsError.no_internet_connection, "");

            return;
        }

        FieldsBuilder fb = new FieldsBuilder();
        fb.addField("id");
        fb.addField("first_name");
        fb.addField("last_name");
        fb.addField("gender");
        FieldsBundle fields = fb.build();
        Request request = new Request(ParseFacebookUtils.getSession(),
                "/me",
                fields.getBundle(),
                HttpMethod.GET,
                new MeResponseCallback(this));
        // Returns at once; the response arrives later in MeResponseCallback.onCompleted.
        request.executeAsync();
    }

}
