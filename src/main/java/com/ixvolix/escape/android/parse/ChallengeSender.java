/*
 * Sends a challenge from one player to another through Parse on its own thread, and reports the
 * outcome to a SocialCallback through ParseRequestDispatcher.deliverResult. It first checks for a
 * Block row between the two players in either direction. It then loads both user rows by fbId and
 * saves a Challenge object linking them. The dispatcher's context lets errors be marked as
 * no_internet_connection when the device is offline.
 */
package com.ixvolix.escape.android.parse;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import java.util.ArrayList;
import java.util.List;

final class ChallengeSender extends Thread {

	private ParseRequestDispatcher screen;
	private SocialCallback listener;
	private RunRecord challenge;

	public ChallengeSender(ParseRequestDispatcher screen, RunRecord challenge, SocialCallback listener) {
		super();
		this.screen = screen;
		this.challenge = challenge;
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// A failed block lookup is only printed, and the send carries on as if no block
			// existed.
			try {
				// first we'll check if either one has blocked another

				ParseQuery q1 = ParseQuery.getQuery("Block");
				q1.whereEqualTo("blockerId", challenge.stats.id);
				q1.whereEqualTo("blockeeId", challenge.friendStats.id);

				ParseQuery q2 = ParseQuery.getQuery("Block");
				q2.whereEqualTo("blockerId", challenge.friendStats.id);
				q2.whereEqualTo("blockeeId", challenge.stats.id);

				List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
				queries.add(q1);
				queries.add(q2);

				// The or-query finds a Block row with the two players in either role, so one find
				// covers both directions.
				ParseQuery testQuery = ParseQuery.or(queries);

				List<ParseObject> blocks = testQuery.find();
				if (blocks.size() > 0) {

					ParseObject p = blocks.get(0);
					// The first row's blockerId tells who set the block. The pronoun comes from
					// friendStats.extra: "female" lowercased contains "fe" and gives "her", while
					// "male" gives "him".
					if (p.getString("blockerId").equals(challenge.stats.id)) {
						ParseRequestDispatcher.deliverResult(listener, "You cannot challenge " + challenge.friendStats.name + " as you have blocked "
								+ (challenge.friendStats.extra.toLowerCase().contains("fe") ? "her" : "him"), false, ErrorKind.other);
						return;
					} else if (p.getString("blockerId").equals(challenge.friendStats.id)) {
						ParseRequestDispatcher.deliverResult(listener, "You cannot challenge " + challenge.friendStats.name + " as "
								+ (challenge.friendStats.extra.toLowerCase().contains("fe") ? "she" : "he") + " has blocked you", false, ErrorKind.other);
						return;
					}
					return;
				}

				// if we were not blocked, try get the user
			} catch (ParseException e) {
				e.printStackTrace();

			}

			ParseQuery query = ParseUser.getQuery();

			final List<String> fbIds = new ArrayList<String>();
			fbIds.add(challenge.stats.id);
			fbIds.add(challenge.friendStats.id);

			query.whereContainedIn("fbId", fbIds);

			List<ParseUser> users = query.find();
			// Both players need a user row; with fewer than two matches the send ends with an
			// error.
			if (users.size() < 2) {
				ParseRequestDispatcher.deliverResult(listener, "Error ! Cannot challenge this user", false, util.NetworkUtil.isConnected(screen.context) ? ErrorKind.other
						: ErrorKind.no_internet_connection);
			} else {

				ParseObject challengeObject = new ParseObject("Challenge");

				challengeObject.put("challengerFbId", challenge.stats.id);
				challengeObject.put("challengeeFbId", challenge.friendStats.id);

				// The find has no order, so each role is chosen by fbId: if users.get(0) has the
				// challenger's id it is the challenger, otherwise users.get(1) is.
				challengeObject.put("challenger", users.get(0).getString("fbId").equals(challenge.stats.id) ? users.get(0) : users.get(1));
				challengeObject.put("challengee", users.get(0).getString("fbId").equals(challenge.friendStats.id) ? users.get(0) : users.get(1));

				// Enums are stored as ordinals, so reordering their constants changes how saved
				// rows are read.
				challengeObject.put("type", challenge.scoreType.ordinal());
				challengeObject.put("value", challenge.score);
				challengeObject.put("status", challenge.outcome.ordinal());
				challengeObject.put("chances", challenge.lives);

				challengeObject.put("challengerFirstName", challenge.stats.name);
				challengeObject.put("challengerLastName", challenge.stats.level);

				challengeObject.put("challengeeFirstName", challenge.friendStats.name);
				challengeObject.put("challengeeLastName", challenge.friendStats.level);

				challengeObject.save();

				ParseRequestDispatcher.deliverResult(listener, null, true, null);

			}

		} catch (ParseException e) {
			e.printStackTrace();
			ParseRequestDispatcher.deliverResult(listener, e.getMessage(), false, util.NetworkUtil.isConnected(screen.context) ? ErrorKind.other
					: ErrorKind.no_internet_connection);
		}
	}
}
