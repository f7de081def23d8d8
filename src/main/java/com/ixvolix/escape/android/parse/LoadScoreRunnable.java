/*
 * Copies the current user's server Score row into local storage through the NetworkUtil setters,
 * first creating a zeroed row when the user has none. run looks the row up by the user's fbId.
 * Both a found row and a newly created one pass through applyStoredScore before the callback gets
 * true with no data. A ParseException gives false, with an ErrorKind picked from owner.context's
 * connectivity.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import util.NetworkUtil;

final class LoadScoreRunnable implements Runnable {
    private SocialCallback callback;
    private ParseRequestDispatcher owner;

    public LoadScoreRunnable(ParseRequestDispatcher owner, SocialCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Local values are overwritten, not compared, so a server row with lower values replaces
     * better local progress. Distance is stored locally as a float cast from the long column.
     */
    private static void applyStoredScore(ParseObject parseScore) {
        NetworkUtil.setHighScore(Long.valueOf(parseScore.getLong("highScore")));
        NetworkUtil.setTotalDistance((float) parseScore.getLong("totalDistance"));
        NetworkUtil.setTotalCubes(parseScore.getLong("totalMagicalCubes"));
        NetworkUtil.setTotalSpheres(parseScore.getLong("totalMagicalSpheres"));
        int level = parseScore.getInt("objLevel");
        // objClFlags needs at least three characters. Each position is true only when it is 't',
        // e.g. "tft" gives {true, false, true}, and any other character counts as false.
        String flags = parseScore.getString("objClFlags");
        boolean[] shards = new boolean[3];
        for (int j = 0; j < 3; j++) {
            shards[j] = flags.charAt(j) == 't';
        }
        NetworkUtil.saveGroupIndex(level);
        NetworkUtil.saveUnlocked(shards);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ParseUser.getCurrentUser().fetchIfNeeded();
            String s = ParseUser.getCurrentUser().getString("fbId");
            ParseQuery query = ParseQuery.getQuery("Score");
            query.whereEqualTo("fbId", s);
            ParseObject parseScore = null;
            try {
                parseScore = query.getFirst();
            } catch (ParseException e) {
                // 101: no score stored for this user yet, so create an empty one
                if (e.getCode() == 101) {
                    // The new row starts at zero with flags "fff", so applying it below also
                    // resets the local values to zero and all three flags to false.
                    ParseObject parseScore2 = new ParseObject("Score");
                    parseScore2.put("highScore", 0);
                    parseScore2.put("totalDistance", 0);
                    parseScore2.put("totalMagicalCubes", 0);
                    parseScore2.put("totalMagicalSpheres", 0);
                    parseScore2.put("objLevel", 0);
                    parseScore2.put("objClFlags", "fff");
                    parseScore2.put("forceOnLocal", false);
                    // The user is fetched again before reading fbId, so the new row is found by
                    // the same fbId lookup next time; parent_user links it to the user.
                    ParseUser.getCurrentUser().fetchIfNeeded();
                    parseScore2.put("fbId", ParseUser.getCurrentUser().get("fbId"));
                    parseScore2.put("parent_user", ParseUser.getCurrentUser());
                    parseScore2.save();
                    applyStoredScore(parseScore2);
                    ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
                    return;
                }
                throw e;
            }
            // The fetch makes sure every column is loaded before applyStoredScore reads them.
            parseScore.fetchIfNeeded();
            applyStoredScore(parseScore);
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
