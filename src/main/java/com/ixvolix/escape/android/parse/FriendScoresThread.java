/*
 * Builds a leaderboard from Score rows for a set of fbIds on a background thread. run first adds
 * or removes the current user's fbId in filterIds, depending on addToFilter. It then queries Score
 * rows whose fbId is in that list, sorted descending by the column matching orderBy, and turns
 * each row plus its parent_user pointer into a ScoreEntry. The list, possibly empty, reaches the
 * callback with true through ParseRequestDispatcher.deliverResult. A ParseException gives false,
 * with an ErrorKind chosen from owner.context's connectivity.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreEntry;
import com.ixvolix.escape.util.ScoreType;
import com.ixvolix.escape.util.SocialCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

final class FriendScoresThread extends Thread {
    private SocialCallback callback;
    /**
     * This is the caller's own list, not a copy, so the add or remove in run is visible to the
     * caller afterwards.
     */
    private List<String> filterIds;
    private ParseRequestDispatcher owner;
    private ScoreType orderBy;
    private boolean addToFilter;

    public FriendScoresThread(ParseRequestDispatcher owner, List filterIds, SocialCallback callback, boolean addToFilter, ScoreType orderBy) {
        this.owner = owner;
        this.filterIds = filterIds;
        this.callback = callback;
        this.addToFilter = addToFilter;
        this.orderBy = orderBy;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        try {
            Log2.log("starting parse game user query");
            // Fetching first makes sure the user's fbId field is loaded before it is read below.
            ParseUser.getCurrentUser().fetchIfNeeded();
            ParseQuery query = ParseQuery.getQuery("Score");
            // With addToFilter, the contains check keeps the user's id from being added twice;
            // without it, List.remove drops only the first occurrence of the id.
            if (this.addToFilter) {
                if (!this.filterIds.contains(ParseUser.getCurrentUser().getString("fbId"))) {
                    this.filterIds.add(ParseUser.getCurrentUser().getString("fbId"));
                }
            } else {
                this.filterIds.remove(ParseUser.getCurrentUser().getString("fbId"));
            }
            // An empty filter returns an empty success without querying. For example, a list
            // holding only the user's own id with addToFilter false ends here.
            if (this.filterIds.size() > 0) {
                query.whereContainedIn("fbId", this.filterIds);
                Log2.log("filter data being used ; size : " + this.filterIds.size());
                String filterValue = null;
                // orderBy must not be null, because a switch on a null enum throws
                // NullPointerException, which this catch does not handle. none keeps the server's
                // order, and any unlisted constant falls back to highScore.
                switch (this.orderBy) {
                    case none:
                        break;
                    case score:
                        filterValue = "highScore";
                        break;
                    case cubes:
                        filterValue = "totalMagicalCubes";
                        break;
                    case spheres:
                        filterValue = "totalMagicalSpheres";
                        break;
                    case distance:
                        filterValue = "totalDistance";
                        break;
                    default:
                        filterValue = "highScore";
                        break;
                }
                if (filterValue != null) {
                    query.orderByDescending(filterValue);
                }
                // include makes the server return the parent_user object with each row, so its
                // name fields can be read without another fetch.
                query.include("parent_user");
                List<ParseObject> results = query.find();
                if (results.size() != 0) {
                    List gameUserList = new ArrayList(results.size());
                    for (ParseObject scoreParse : results) {
                        Stats stats = new Stats();
                        // Columns map to Stats as written: totalDistance to bestTime,
                        // totalMagicalCubes to bestScore and totalMagicalSpheres to time.
                        stats.bestTime = scoreParse.getLong("totalDistance");
                        stats.score = scoreParse.getLong("highScore");
                        stats.bestScore = scoreParse.getLong("totalMagicalCubes");
                        stats.time = scoreParse.getLong("totalMagicalSpheres");
                        ScoreEntry gameUser = new ScoreEntry();
                        ParseObject parentUser = scoreParse.getParseObject("parent_user");
                        // Rows without a parent_user are skipped, so the delivered list can be
                        // shorter than results.
                        if (parentUser == null) {
                            Log2.log("go a null parent user on a scroe object with fb id : " + scoreParse.getString("fbId"));
                            continue;
                        }
                        // name takes firstName, level takes lastName and extra takes gender,
                        // exactly as assigned here.
                        gameUser.id = scoreParse.getString("fbId");
                        gameUser.name = parentUser.getString("firstName");
                        gameUser.level = parentUser.getString("lastName");
                        gameUser.score = stats;
                        gameUser.extra = parentUser.getString("gender");
                        gameUserList.add(gameUser);
                    }
                    ParseRequestDispatcher.deliverResult(this.callback, gameUserList, true, null);
                } else {
                    ParseRequestDispatcher.deliverResult(this.callback, new ArrayList(), true, null);
                }
            } else {
                Log2.log("wanted to use filter ids but size was zero");
                ParseRequestDispatcher.deliverResult(this.callback, new ArrayList(), true, null);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ParseRequestDispatcher parseRequestDispatcher = this.owner;
            SocialCallback socialCallback = this.callback;
            String message = e.getMessage();
            boolean connected = NetworkUtil.isConnected(parseRequestDispatcher.context);
            ParseRequestDispatcher.deliverResult(socialCallback, message, false, connected ? ErrorKind.other : ErrorKind.no_internet_connection);
        }
    }
}
