/*
 * Loads one page of leaderboard rows from the Parse Score class on a background thread and posts
 * them to a PlayerListLoader's callback as ScoreEntry objects. It works on the loader's package
 * fields directly: the id filter and includeSelf shape the query, offset and pageSize page it, and
 * offset and hasMore are updated for the next load.
 */
package com.ixvolix.escape.android.parse;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreEntry;

import java.util.ArrayList;
import java.util.List;

final class LeaderboardTask extends Thread {
	private PlayerListLoader loader;
	/**
	 * Set when the loader starts a newer task; checked after each network call so that a
	 * superseded task posts nothing.
	 */
	private volatile boolean cancelled = false;

	public LeaderboardTask(PlayerListLoader loader) {
		super();
		this.loader = loader;
	}

	public final void cancel() {
		cancelled = true;
	}

	@Override
	public final void run() {

		super.run();

		try {
			Log2.log("starting parse leaderboard query");

			ParseUser.getCurrentUser().fetchIfNeeded();

			if (cancelled)
				return;

			ParseQuery query = ParseQuery.getQuery("Score");

			// Ids filter only when filterIds is present and filterEnabled is set; otherwise all
			// scores are read, without the current player unless includeSelf is set.
			if (loader.filterIds == null || !loader.filterEnabled || loader.filterIds == null) {
				Log2.log("not using filter ids");
				if (!loader.includeSelf) {
					query.whereNotEqualTo("fbId", ParseUser.getCurrentUser().getString("fbId"));
				}
			} else {

				// This edits the loader's own list, so the change stays for later pages.
				if (loader.includeSelf) {
					if (!loader.filterIds.contains(ParseUser.getCurrentUser().getString("fbId")))
						loader.filterIds.add(ParseUser.getCurrentUser().getString("fbId"));
				} else
					loader.filterIds.remove(ParseUser.getCurrentUser().getString("fbId"));

				// An empty id list ends paging with an empty successful page instead of a query.
				if (loader.filterIds.size() <= 0) {
					Log2.log("wanted to use filter ids but size was zero");
					loader.hasMore = false;
					PlayerListLoader.postResult(loader.callback, new ArrayList<ScoreEntry>(), true, null);
					return;
				}

				query.whereContainedIn("fbId", loader.filterIds);

				Log2.log("filter data being used ; size : " + loader.filterIds.size());

			}

			final String fieldToOrderBy;

			// Each ScoreType picks a column ranked highest first; none keeps the server's default
			// order.
			switch (loader.sortType) {
				case score:
					fieldToOrderBy = "highScore";
					break;

				case distance:
					fieldToOrderBy = "totalDistance";
					break;

				case spheres:
					fieldToOrderBy = "totalMagicalSpheres";
					break;

				case cubes:
					fieldToOrderBy = "totalMagicalCubes";
					break;

				case none:
					fieldToOrderBy = null;
					break;

				default:
					fieldToOrderBy = "highScore";
			}

			if (fieldToOrderBy != null)
				query.orderByDescending(fieldToOrderBy);

			query.include("parent_user");

			query.setLimit(loader.pageSize);
			// With pageSize 20, the third load skips 40 rows.
			query.setSkip(loader.offset);
			List<ParseObject> results = query.find();
			if (cancelled || loader.cancelled)
				return;

			if (results.size() == 0) {
				loader.hasMore = false;
				PlayerListLoader.postResult(loader.callback, new ArrayList<ScoreEntry>(), true, null);
				return;
			}

			final List<ScoreEntry> entries = new ArrayList<ScoreEntry>(results.size());

			for (ParseObject object : results) {

				// A failure on one row drops only that entry; the rest of the page is still
				// posted.
				try {

					object.fetchIfNeeded();

					final Stats stats = new Stats();

					// Stats fields are filled from the columns as written here; readers of
					// ScoreEntry.score depend on this mapping.
					stats.bestTime = object.getLong("totalDistance");
					stats.score = object.getLong("highScore");
					stats.bestScore = object.getLong("totalMagicalCubes");
					stats.time = object.getLong("totalMagicalSpheres");

					final ScoreEntry entry = new ScoreEntry();

					final ParseObject parent = object.getParseObject("parent_user");

					if (parent == null)
						Log2.log("go a null parent user on a scroe object with fb id : " + object.getString("fbId"));

					entry.id = object.getString("fbId");
					entry.name = parent.getString("firstName");
					entry.level = parent.getString("lastName");
					entry.extra = parent.getString("gender");
					entry.score = stats;
					entries.add(entry);

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// offset moves on only when a page is posted.
			if (!loader.cancelled) {
				loader.offset += loader.pageSize;
				PlayerListLoader.postResult(loader.callback, entries, true, null);
			}

		} catch (ParseException e) {
			e.printStackTrace();
			loader.hasMore = false;
			PlayerListLoader.postResult(loader.callback, e.getMessage(), false, util.NetworkUtil.isConnected(loader.context) ? ErrorKind.other
					: ErrorKind.no_internet_connection);
		}
	}
}
