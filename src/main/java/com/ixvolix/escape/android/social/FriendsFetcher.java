/*
 * Pages through the signed-in user's Facebook friends from the Graph "me/friends" edge, 50 per
 * page, asking only for id and first name, and hands each page to a FriendsLister as FriendUser
 * objects. fetchNext chooses which request to run: the initial one first, then the next-page
 * request saved from the last good response. It stores that request in currentRequest and starts a
 * RequestThread, which runs it blocking and calls onCompleted with the response. onCompleted
 * ignores responses after cancel() or for any request other than currentRequest. It then either
 * reports a classified failure or passes the users to handleResults, which updates hasMore and
 * nextRequest before notifying the listener.
 */
package com.ixvolix.escape.android.social;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.ParseFacebookUtils;
import com.ixvolix.escape.android.request.FieldsBuilder;
import com.ixvolix.escape.android.request.FieldsBundle;
import com.ixvolix.escape.android.social.facebook.GraphObjectExtractor;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.friends.FriendUser;
import com.ixvolix.escape.friends.FriendsError;
import com.ixvolix.escape.friends.FriendsLister;

import util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public final class FriendsFetcher implements com.facebook.Request.Callback {
    /**
     * Starts true and turns false once a page comes back empty or has no next link; fetchNext
     * refuses to start while it is false.
     */
    public boolean hasMore;
    /**
     * Set to true by RequestThread when a request begins running.
     */
    public boolean executing;
    /**
     * Package-private so RequestThread can read it; onCompleted clears it when the matching
     * response arrives.
     */
    Request currentRequest;
    /**
     * Built once in the constructor; fetchNext falls back to it whenever no next-page request is
     * known, including after a failed page.
     */
    private Request initialRequest;
    /**
     * Null before the first page, after a failure, and when the last page had no next link.
     */
    private Request nextRequest;

    private int pageSize;
    private FriendsLister listener;
    private Context context;
    /**
     * Once set, nothing clears it, so this fetcher stays stopped for good.
     */
    private boolean cancelled;

    public FriendsFetcher(int page, FriendsLister listener_, Context cxt) {
        context = cxt;
        pageSize = 50;
        listener = listener_;

        hasMore = true;
        cancelled = false;
        FieldsBuilder fb = new FieldsBuilder();
        fb.addField("id");
        fb.addField("first_name");
        FieldsBundle fields = fb.build();
        Bundle params = fields.getBundle();
        // Graph page size; "" + pageSize gives the string "50".
        params.putString("limit", "" + pageSize);


        // Only built here, not sent; the session is read now, at construction, and this object is
        // passed as the callback.
        initialRequest = new Request(ParseFacebookUtils.getSession(),
                "me/friends", params,
                HttpMethod.GET, this);
    }

    @Override
    public void onCompleted(Response response) {
        Log2.log("got response " + cancelled);
        if (cancelled) {
            Log2.log("has been cancelled returning");
            return;
        }
        // Identity comparison, so only the response to the request fetchNext chose is accepted.
        if (response.getRequest() != currentRequest) {
            Log2.log("response request is not equal to currentRequest returning");
            return;
        }
        List<GraphUser> users = GraphObjectExtractor.extractGraphObjects(response, GraphUser.class);
        // Cleared before the listener runs, so on success the listener can call fetchNext right
        // away and get the following page.
        currentRequest = null;

        // Null means the response had no data array. Authentication retry or reopen-session errors
        // map to session_expired with "fb.session.expired". Anything else maps to other when
        // online or no_internet_connection when offline, with the user message, else the error
        // message, else "Error" when there is no error object.
        if (users == null) {
            if (listener != null)
                listener.fail(
                        response.getError() != null && (response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_RETRY ||
                                response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION)
                                ? FriendsError.session_expired : (NetworkUtil.isConnected(context)? FriendsError.other : FriendsError.no_internet_connection),
                        response.getError() != null && (response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_RETRY ||
                                response.getError().getCategory() == FacebookRequestError.Category.AUTHENTICATION_REOPEN_SESSION)
                                ? "fb.session.expired" : (response.getError() == null ? "Error" : (response.getError().getErrorUserMessage() == null ? response.getError().getErrorMessage() : response.getError().getErrorUserMessage() )));

            // hasMore is left as it was, so the next fetchNext restarts from initialRequest.
            nextRequest = null;
        } else {
            handleResults(users, response);
        }
    }

    private void handleResults(List<GraphUser> results, Response response) {
        // An empty page ends paging even if the response carried a next link.
        boolean success = results.size() > 0;

        if (success) {
            // Null when the response has no next link, which sets hasMore to false; otherwise
            // fetchNext uses it for the next page.
            nextRequest = response.getRequestForPagedResults(Response.PagingDirection.NEXT);
            if (nextRequest != null) hasMore = true;
            else hasMore = false;
        }
        if (!success) {
            hasMore = false;
            nextRequest = null;
        }


        // Copies only id and first name, the two fields the request asked for.
        List<FriendUser> result = new ArrayList<FriendUser>(results.size());
        for (int i = 0; i < results.size(); i++) {
            FriendUser user = new FriendUser();
            user.id = results.get(i).getId();
            user.name = results.get(i).getFirstName();
            result.add(user);
        }

        // An empty list is still delivered, after hasMore is already false.
        if (listener != null)
            listener.onPageLoaded(result);
    }

    /**
     * A request already running still completes, but onCompleted discards its response.
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * Returns true only when a worker thread was started. When offline it reports
     * no_internet_connection with an empty message and returns false; it also returns false after
     * cancel, when no pages remain, or when there is nothing to run.
     */
    public final boolean fetchNext() {
        if (!NetworkUtil.isConnected(context))
        {
            if (listener != null)
                listener.fail(FriendsError.no_internet_connection, "");
            return false;
        }
        else if (!hasMore || cancelled)
            return false;
        else if (initialRequest == null && currentRequest == null && nextRequest == null)
            return false;

        // Picks the initial request when nothing else is queued, otherwise the saved next page.
        if (initialRequest != null && currentRequest == null && nextRequest == null)
            currentRequest = initialRequest;
        else if (nextRequest != null && currentRequest == null)
            currentRequest = nextRequest;

        // execute synchronously on another thread
        new RequestThread(this).start();
        // True means the request was started, not that the page arrived; the listener is called
        // later from the worker thread.
        return true;
    }

}
