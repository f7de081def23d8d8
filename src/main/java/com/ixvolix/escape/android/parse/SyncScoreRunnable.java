/*
 * Reconciles the current user's Score row with the local progress in stats and local storage. run
 * finds every Score row for the user's fbId. With none it calls createScore; with several,
 * pickBestScore keeps one and deletes the rest. If that row's forceOnLocal is true, the server
 * wins outright: the flag is reset and saved, and the row is copied locally by applyStoredScore.
 * Otherwise mergeScore takes the larger value of each counter into whichever side holds less, then
 * saves the row. Every path ends in deliverResult: true with no data, or false with an ErrorKind
 * chosen from owner.context's connectivity.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import util.NetworkUtil;

import java.util.List;

final class SyncScoreRunnable implements Runnable {
    private SocialCallback callback;
    private ParseRequestDispatcher owner;
    private Stats stats;

    public SyncScoreRunnable(ParseRequestDispatcher owner, Stats stats, SocialCallback callback) {
        this.owner = owner;
        this.stats = stats;
        this.callback = callback;
    }

    /**
     * Overwrites local values without comparing. objClFlags needs at least three characters, and
     * only 't' counts as true.
     */
    private static void applyStoredScore(ParseObject parseScore) {
        NetworkUtil.setHighScore(Long.valueOf(parseScore.getLong("highScore")));
        NetworkUtil.setTotalDistance((float) parseScore.getLong("totalDistance"));
        NetworkUtil.setTotalCubes(parseScore.getLong("totalMagicalCubes"));
        NetworkUtil.setTotalSpheres(parseScore.getLong("totalMagicalSpheres"));
        int level = parseScore.getInt("objLevel");
        String flags = parseScore.getString("objClFlags");
        boolean[] shards = new boolean[3];
        for (int j = 0; j < 3; j++) {
            shards[j] = flags.charAt(j) == 't';
        }
        NetworkUtil.saveGroupIndex(level);
        NetworkUtil.saveUnlocked(shards);
    }

    /**
     * Each counter is compared on its own: a larger local value is put into the row, otherwise the
     * server value is written locally. For example, local 500 against server 300 puts 500, while
     * local 200 against 300 sets local to 300. Local writes happen before the single save at the
     * end, so a failing save leaves local storage updated but the row unchanged.
     */
    private void mergeScore(ParseObject scoreParse) throws ParseException {
        long server = scoreParse.getLong("highScore");
        if (this.stats.score > server) {
            scoreParse.put("highScore", Long.valueOf(this.stats.score));
        } else {
            NetworkUtil.setHighScore(Long.valueOf(server));
        }
        long dOld = scoreParse.getLong("totalDistance");
        if (this.stats.bestTime > dOld) {
            scoreParse.put("totalDistance", Long.valueOf(this.stats.bestTime));
        } else {
            // Local distance is a float, so the long column is cast.
            NetworkUtil.setTotalDistance((float) dOld);
        }
        long sOld = scoreParse.getLong("totalMagicalCubes");
        if (this.stats.bestScore > sOld) {
            scoreParse.put("totalMagicalCubes", Long.valueOf(this.stats.bestScore));
        } else {
            NetworkUtil.setTotalCubes(sOld);
        }
        long tsOld = scoreParse.getLong("totalMagicalSpheres");
        if (this.stats.time > tsOld) {
            scoreParse.put("totalMagicalSpheres", Long.valueOf(this.stats.time));
        } else {
            NetworkUtil.setTotalSpheres(tsOld);
        }
        // Level and flags are compared as a pair: the side with the higher level carries its own
        // flags across. For a higher local level the flags come from stats.label, but for equal
        // levels the local flags come from NetworkUtil.loadUnlocked.
        int oldLives = scoreParse.getInt("objLevel");
        int oldNum2 = this.stats.lives;
        String gClFlags = scoreParse.getString("objClFlags");
        String generated = this.stats.label;
        boolean[] gFlags = new boolean[3];
        boolean[] shards = new boolean[3];
        // gFlags holds the local flags and shards the server's, both indexed 0 to 2.
        NetworkUtil.loadUnlocked(gFlags);
        for (int j = 0; j < 3; j++) {
            shards[j] = gClFlags.charAt(j) == 't';
        }
        if (oldNum2 > oldLives) {
            scoreParse.put("objLevel", Integer.valueOf(oldNum2));
            scoreParse.put("objClFlags", generated);
        } else if (oldLives > oldNum2) {
            // When the server level is higher, local level and flags are replaced, and the row
            // changes only in the counters updated above.
            NetworkUtil.saveGroupIndex(oldLives);
            NetworkUtil.saveUnlocked(shards);
        } else {
            // same level on both sides: combine the cleared flags of local and server
            for (int j2 = 0; j2 < 3; j2++) {
                if (gFlags[j2] && !shards[j2]) {
                    shards[j2] = gFlags[j2];
                } else if (!gFlags[j2] && shards[j2]) {
                    gFlags[j2] = shards[j2];
                }
            }
            String gClFlags2 = "";
            for (int i = 0; i < 3; i++) {
                gClFlags2 = String.valueOf(gClFlags2) + (gFlags[i] ? "t" : "f");
            }
            scoreParse.put("objClFlags", gClFlags2);
            NetworkUtil.saveUnlocked(gFlags);
        }
        scoreParse.save();
    }

    /**
     * Counters below zero are stored as 0, and lives and label are stored as given. forceOnLocal
     * starts false, so the next sync merges this row.
     */
    private void createScore() throws ParseException {
        ParseObject parseScore = new ParseObject("Score");
        parseScore.put("highScore", Long.valueOf(this.stats.score > 0 ? this.stats.score : 0L));
        parseScore.put("totalDistance", Long.valueOf(this.stats.bestTime > 0 ? this.stats.bestTime : 0L));
        parseScore.put("totalMagicalCubes", Long.valueOf(this.stats.bestScore > 0 ? this.stats.bestScore : 0L));
        parseScore.put("totalMagicalSpheres", Long.valueOf(this.stats.time > 0 ? this.stats.time : 0L));
        parseScore.put("objLevel", Integer.valueOf(this.stats.lives));
        parseScore.put("objClFlags", this.stats.label);
        parseScore.put("forceOnLocal", false);
        ParseUser.getCurrentUser().fetchIfNeeded();
        parseScore.put("fbId", ParseUser.getCurrentUser().get("fbId"));
        parseScore.put("parent_user", ParseUser.getCurrentUser());
        parseScore.save();
    }

    // keeps the entry with the highest level (then high score) and deletes the others
    private static ParseObject pickBestScore(List<ParseObject> parseScores) throws ParseException {
        // Each row is fetched so that objLevel and highScore are loaded before comparing.
        for (ParseObject parseScore : parseScores) {
            parseScore.fetchIfNeeded();
        }
        ParseObject bestScore = parseScores.get(0);
        int bestIndex = 0;
        // Only a strictly higher level, or an equal level with a strictly higher highScore,
        // replaces the best, so full ties keep the earliest row. For example, levels 2,3,3 with
        // high scores 900,100,150 pick index 2.
        for (int i = 1; i < parseScores.size(); i++) {
            long current = bestScore.getInt("objLevel");
            long server = parseScores.get(i).getInt("objLevel");
            if (server > current) {
                bestScore = parseScores.get(i);
                bestIndex = i;
            } else if (server == current) {
                long dCurrent = bestScore.getLong("highScore");
                long dServer = parseScores.get(i).getLong("highScore");
                if (dServer > dCurrent) {
                    bestScore = parseScores.get(i);
                    bestIndex = i;
                }
            }
        }
        for (int i2 = 0; i2 < parseScores.size(); i2++) {
            if (i2 != bestIndex) {
                // Deletes run one at a time; a ParseException stops the loop and propagates,
                // leaving the remaining rows in place.
                parseScores.get(i2).delete();
            }
        }
        return bestScore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ParseUser.getCurrentUser().fetchIfNeeded();
            String fid = ParseUser.getCurrentUser().getString("fbId");
            ParseQuery query = ParseQuery.getQuery("Score");
            query.whereEqualTo("fbId", fid);
            List<ParseObject> scores = null;
            try {
                scores = query.find();
            } catch (ParseException e) {
                // 101: no score stored for this user yet, so create one
                if (e.getCode() == 101) {
                    Log2.log("e", "VERYYY", "GOT PARSE EXCEPTION WHILE FETCHING SCORE : " + e.getCode());
                    createScore();
                    ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
                    return;
                }
                throw e;
            }
            // An empty result also creates a row from stats, just as code 101 does.
            if (scores.size() <= 0) {
                createScore();
                ParseRequestDispatcher.deliverResult(this.callback, null, true, null);
                return;
            }
            ParseObject parseScore = null;
            if (scores.size() > 1) {
                parseScore = pickBestScore(scores);
            } else if (scores.size() == 1) {
                parseScore = scores.get(0);
            }
            parseScore.fetchIfNeeded();
            // A row without a forceOnLocal column is merged, the same as when the flag is false.
            if (parseScore.has("forceOnLocal")) {
                if (parseScore.getBoolean("forceOnLocal")) {
                    // The flag is cleared and saved before applying, so only this sync copies the
                    // server outright and the next one merges.
                    parseScore.put("forceOnLocal", false);
                    parseScore.save();
                    applyStoredScore(parseScore);
                } else {
                    mergeScore(parseScore);
                }
            } else {
                mergeScore(parseScore);
            }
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
