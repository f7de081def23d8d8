/*
 * Uploads a Stats snapshot as the current user's Score row, replacing the server's values instead
 * of merging them. run finds the first row with the user's fbId. If that lookup fails with code
 * 101, a new row is built from stats and saved; otherwise the found row is overwritten and saved.
 * Local storage is never touched. The callback receives true with no data, or false with a message
 * and an ErrorKind chosen from owner.context's connectivity.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import util.NetworkUtil;

final class SaveScoreRunnable implements Runnable {
    private SocialCallback callback;
    private ParseRequestDispatcher owner;
    private Stats stats;

    public SaveScoreRunnable(ParseRequestDispatcher owner, Stats stats, SocialCallback callback) {
        this.owner = owner;
        this.stats = stats;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ParseUser.getCurrentUser().fetchIfNeeded();
            String fid = ParseUser.getCurrentUser().getString("fbId");
            ParseQuery query = ParseQuery.getQuery("Score");
            query.whereEqualTo("fbId", fid);
            ParseObject parseScore = null;
            try {
                parseScore = query.getFirst();
            } catch (ParseException e) {
                // 101: no score stored for this user yet, so create one
                if (e.getCode() == 101) {
                    ParseObject parseScore2 = new ParseObject("Score");
                    // Negative counters are clamped to 0: a score of -5 is stored as 0, while 120
                    // stays 120. lives and label are stored unchanged, so label must already be in
                    // the three-character t/f form that applyStoredScore-style readers index.
                    parseScore2.put("highScore", this.stats.score > 0 ? this.stats.score : 0L);
                    parseScore2.put("totalDistance", this.stats.bestTime > 0 ? this.stats.bestTime : 0L);
                    parseScore2.put("totalMagicalCubes", this.stats.bestScore > 0 ? this.stats.bestScore : 0L);
                    parseScore2.put("totalMagicalSpheres", this.stats.time > 0 ? this.stats.time : 0L);
                    parseScore2.put("objLevel", this.stats.lives);
                    parseScore2.put("objClFlags", this.stats.label);
                    // forceOnLocal is set only when a row is created; the update path below leaves
                    // the existing flag as it is.
                    parseScore2.put("forceOnLocal", false);
                    ParseUser.getCurrentUser().fetchIfNeeded();
                    parseScore2.put("fbId", ParseUser.getCurrentUser().get("fbId"));
                    parseScore2.put("parent_user", ParseUser.getCurrentUser());
                    parseScore2.save();
                    ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
                    return;
                }
                throw e;
            }
            // Only the first matching row is updated; any other rows with the same fbId stay as
            // they were.
            parseScore.fetchIfNeeded();
            // No comparison is made with the stored values, so a lower local value replaces a
            // higher one on the server.
            parseScore.put("highScore", this.stats.score > 0 ? this.stats.score : 0L);
            parseScore.put("totalDistance", this.stats.bestTime > 0 ? this.stats.bestTime : 0L);
            parseScore.put("totalMagicalCubes", this.stats.bestScore > 0 ? this.stats.bestScore : 0L);
            parseScore.put("totalMagicalSpheres", this.stats.time > 0 ? this.stats.time : 0L);
            parseScore.put("objLevel", this.stats.lives);
            parseScore.put("objClFlags", this.stats.label);
            parseScore.save();
            ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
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
