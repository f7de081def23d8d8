/*
 * Pushes a challenge's result to the server on its own thread. run looks up the Challenge row
 * whose objectId equals challenge.name, writes status and chances, saves it, and reports through
 * ParseRequestDispatcher.deliverResult. The find and save calls block the calling thread, which is
 * why the work runs in a Thread. A missing row or a ParseException gives the callback false and a
 * message, with ErrorKind.no_internet_connection when owner.context shows no connection and
 * ErrorKind.other otherwise.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import util.NetworkUtil;

import java.util.List;

final class ChallengeUpdateThread extends Thread {
    private SocialCallback callback;
    private RunRecord challenge;
    private ParseRequestDispatcher owner;

    public ChallengeUpdateThread(ParseRequestDispatcher owner, RunRecord challenge, SocialCallback callback) {
        this.owner = owner;
        this.challenge = challenge;
        this.callback = callback;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            ParseQuery query = ParseQuery.getQuery("Challenge");
            query.whereEqualTo("objectId", this.challenge.name);
            List<ParseObject> parseChallenges = query.find();
            // objectId is unique within a class, so at most one row can match and only the first
            // is used.
            if (parseChallenges.size() > 0) {
                ParseObject parseChallenge = parseChallenges.get(0);
                // status holds the enum ordinal, so reordering the constants of the outcome's type
                // changes what stored values mean.
                parseChallenge.put("status", Integer.valueOf(this.challenge.outcome.ordinal()));
                parseChallenge.put("chances", this.challenge.lives);
                parseChallenge.save();
                ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
                return;
            }
            Log2.log("e", "update challenge", "Error ! Cannot update challenge , no challege with object id found");
            ParseRequestDispatcher parseRequestDispatcher = this.owner;
            SocialCallback socialCallback = this.callback;
            boolean connected = NetworkUtil.isConnected(parseRequestDispatcher.context);
            // An empty result counts as a failure, not a silent success, and uses the same
            // connection-based ErrorKind choice as the exception path.
            ParseRequestDispatcher.deliverResult(socialCallback, "Error ! Cannot update challenge , no challege with object id found", false, connected ? ErrorKind.other : ErrorKind.no_internet_connection);
        } catch (ParseException e) {
            e.printStackTrace();
            ParseRequestDispatcher parseRequestDispatcher2 = this.owner;
            SocialCallback socialCallback2 = this.callback;
            String message = e.getMessage();
            boolean connected = NetworkUtil.isConnected(parseRequestDispatcher2.context);
            ParseRequestDispatcher.deliverResult(socialCallback2, message, false, connected ? ErrorKind.other : ErrorKind.no_internet_connection);
        }
    }
}
