/*
 * Loads one page of Parse user rows on a background thread for a PlayerListLoader and posts them
 * as ScoreEntry objects with id, names and gender but no score. Without search text it lists
 * users; with search text it matches that text in the first or last name. In both cases the
 * loader's filter fields limit the rows, offset and pageSize page them, and offset and hasMore are
 * updated for the next load.
 */
package com.ixvolix.escape.android.parse;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class UserSearchTask extends Thread {

	private PlayerListLoader loader;

	public UserSearchTask(PlayerListLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public final void run() {
		super.run();

		try {
			ParseUser.getCurrentUser().fetchIfNeeded();
			List<ParseUser> results;

			if (loader.searchText == null || loader.searchText.equals("")) {

				ParseQuery<ParseUser> query = ParseUser.getQuery();

				// Ids filter only when filterIds is present and filterEnabled is set; otherwise
				// only the current player is left out, unless includeSelf is set.
				if (loader.filterIds == null || !loader.filterEnabled || loader.filterIds == null) {
					if (!loader.includeSelf) {
						query.whereNotEqualTo("fbId", ParseUser.getCurrentUser().getString("fbId"));
					}
				}

				else {

					if (loader.includeSelf) {
						if (!loader.filterIds.contains(ParseUser.getCurrentUser().getString("fbId")))
							loader.filterIds.add(ParseUser.getCurrentUser().getString("fbId"));
					} else
						loader.filterIds.remove(ParseUser.getCurrentUser().getString("fbId"));

					// An empty id list ends paging with an empty successful page.
					if (loader.filterIds.size() <= 0) {
						loader.hasMore = false;
						PlayerListLoader.postResult(loader.callback, new ArrayList<ScoreEntry>(), true, null);
						return;
					}

					query.whereContainedIn("fbId", loader.filterIds);
				}

				query.setLimit(loader.pageSize);
				query.setSkip(loader.offset);

				results = query.find();

			} else {

				// \w* on each side of the text lets it sit inside a name, and (?i) ignores case,
				// so "ann" matches "Joanne".
				final ParseQuery queryFirstName = ParseUser.getQuery();
				final ParseQuery queryLastName = ParseUser.getQuery();

				// the search text is matched literally, not as a pattern
				queryFirstName.whereMatches("firstName", "(?i)(\\w*" + Pattern.quote(loader.searchText) + "\\w*)");
				queryLastName.whereMatches("lastName", "(?i)(\\w*" + Pattern.quote(loader.searchText) + "\\w*)");

				final List<ParseQuery<ParseUser>> queries = new ArrayList<ParseQuery<ParseUser>>();
				queries.add(queryLastName);
				queries.add(queryFirstName);

				// The filters, limit and skip below apply to the combined or-query.
				ParseQuery<ParseUser> query = ParseQuery.or(queries);

				if (loader.filterIds == null || !loader.filterEnabled || loader.filterIds == null) {

					if (!loader.includeSelf) {
						query.whereNotEqualTo("fbId", ParseUser.getCurrentUser().getString("fbId"));
					}
				}

				else {

					// This edits the loader's own list, so the change stays for later pages.
					if (loader.includeSelf) {
						if (!loader.filterIds.contains(ParseUser.getCurrentUser().getString("fbId")))
							loader.filterIds.add(ParseUser.getCurrentUser().getString("fbId"));
					} else
						loader.filterIds.remove(ParseUser.getCurrentUser().getString("fbId"));

					if (loader.filterIds.size() <= 0) {
						loader.hasMore = false;
						PlayerListLoader.postResult(loader.callback, new ArrayList<ScoreEntry>(), true, null);
						return;
					}

					query.whereContainedIn("fbId", loader.filterIds);
				}

				query.setLimit(loader.pageSize);
				query.setSkip(loader.offset);

				results = query.find();
			}

			// Only the loader's flag is checked; this task has no cancel of its own.
			if (loader.cancelled)
				return;

			// An empty page ends paging, so load() returns false from then on.
			if (results.size() == 0) {
				loader.hasMore = false;
				PlayerListLoader.postResult(loader.callback, new ArrayList<ScoreEntry>(), true, null);
				return;
			}

			final List<ScoreEntry> entries = new ArrayList<ScoreEntry>(results.size());

			for (ParseUser object : results) {

				final ScoreEntry entry = new ScoreEntry();

				entry.id = object.getString("fbId");
				entry.name = object.getString("firstName");
				entry.level = object.getString("lastName");
				entry.extra = object.getString("gender");

				entries.add(entry);

			}

			if (!loader.cancelled) {
				loader.offset += loader.pageSize;
				PlayerListLoader.postResult(loader.callback, entries, true, null);
			}

		} catch (ParseException e) {
			e.printStackTrace();
			// A failed query stops paging; the error kind comes from a connectivity check.
			loader.hasMore = false;
			PlayerListLoader.postResult(loader.callback, e.getMessage(), false, util.NetworkUtil.isConnected(loader.context) ? ErrorKind.other
					: ErrorKind.no_internet_connection);
		}

	}

}
