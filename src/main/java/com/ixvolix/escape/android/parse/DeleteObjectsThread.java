/*
 * Runs a batch delete as a blocking background job. One query gathers the matching rows, and
 * ParseObject.deleteAll removes them together, so deletion begins only after the whole lookup has
 * succeeded. Failures pick their ErrorKind from the connectivity of owner.context.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import util.NetworkUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Deletes the rows of className whose objectId is in objectIds, on its own thread, then calls
 * deliverResult with true on success, or with false and a message on failure.
 */
final class DeleteObjectsThread extends Thread {
    private SocialCallback callback;
    private String className;
    private String[] objectIds;
    private ParseRequestDispatcher owner;

    public DeleteObjectsThread(ParseRequestDispatcher owner, String[] objectIds, String className, SocialCallback callback) {
        this.owner = owner;
        this.objectIds = objectIds;
        this.className = className;
        this.callback = callback;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            ParseQuery query = ParseQuery.getQuery(this.className);
            // Ids that match no row are not reported; only the rows actually found are passed to
            // deleteAll.
            query.whereContainedIn("objectId", Arrays.asList(this.objectIds));
            List<ParseObject> objectsToDelete = query.find();
            ParseObject.deleteAll(objectsToDelete);
            ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
        } catch (ParseException e) {
            e.printStackTrace();
            ParseRequestDispatcher parseRequestDispatcher = this.owner;
            SocialCallback socialCallback = this.callback;
            String message = e.getMessage();
            boolean connected = NetworkUtil.isConnected(parseRequestDispatcher.context);
            // Connected maps to other and offline to no_internet_connection, so the caller can
            // tell an offline failure from a server-side one.
            ParseRequestDispatcher.deliverResult(socialCallback, message, false, connected ? ErrorKind.other : ErrorKind.no_internet_connection);
        }
    }
}
