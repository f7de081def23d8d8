/*
 * Runs the fetcher's currentRequest blocking on its own thread and passes the response directly to
 * FriendsFetcher.onCompleted, so listener callbacks happen on this thread.
 */
package com.ixvolix.escape.android.social;

import com.facebook.Response;
import com.ixvolix.escape.data.Log2;

final class RequestThread extends Thread {
    private FriendsFetcher fetcher;

    RequestThread(FriendsFetcher fetcher_) {
        fetcher = fetcher_;
    }

    @Override
    public final void run() {
        super.run();
        fetcher.executing = true;
        Log2.log("Executed request");
        // Reads currentRequest, which fetchNext assigned before starting this thread.
        Response response = fetcher.currentRequest.executeAndWait();
        fetcher.onCompleted(response);
    }
}
