package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import util.NetworkUtil;

/**
 * Reads the current user's Score row into a new Stats and passes it to deliverResult. It never
 * writes to the server or to local storage.
 */
final class FetchScoreThread extends Thread {
    private SocialCallback callback;
    private ParseRequestDispatcher owner;

    public FetchScoreThread(ParseRequestDispatcher owner, SocialCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        try {
            ParseUser.getCurrentUser().fetchIfNeeded();
            String fid = ParseUser.getCurrentUser().getString("fbId");
            ParseQuery query = ParseQuery.getQuery("Score");
            query.whereEqualTo("fbId", fid);
            ParseObject parseScore = null;
            try {
                parseScore = query.getFirst();
            } catch (ParseException e) {
                // 101: no score stored for this user
                if (e.getCode() == 101) {
                    ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
                    return;
                }
                throw e;
            }
            // When getFirst fails with a code other than 101 the exception is rethrown and
            // reported as an error. A null parseScore here is reported as success with no data,
            // the same as having no row.
            if (parseScore == null) {
                ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
                return;
            }
            parseScore.fetchIfNeeded();
            Stats stats = new Stats();
            stats.score = parseScore.getLong("highScore");
            stats.bestTime = parseScore.getLong("totalDistance");
            stats.bestScore = parseScore.getLong("totalMagicalCubes");
            stats.time = parseScore.getLong("totalMagicalSpheres");
            // Same column mapping as SaveScoreRunnable, read in reverse.
            stats.lives = parseScore.getInt("objLevel");
            stats.label = parseScore.getString("objClFlags");
            ParseRequestDispatcher.deliverResult(this.callback, stats, true, null);
        } catch (ParseException e2) {
            e2.printStackTrace();
            ParseRequestDispatcher parseRequestDispatcher = this.owner;
            SocialCallback socialCallback = this.callback;
            String message = e2.getMessage();
            boolean connected = NetworkUtil.isConnected(parseRequestDispatcher.context);
            ParseRequestDispatcher.deliverResult(socialCallback, message, false, connected ? ErrorKind.other : ErrorKind.no_internet_connection);
        }
    }
}
