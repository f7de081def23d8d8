/*
 * Fetches one page of unplayed challenges sent to the current user, on a background thread driven
 * by a ChallengeListLoader. On its first run it caches the ids of everyone linked to the user by a
 * Block row, and it leaves those challengers out of the results. The query can be narrowed further
 * by a name filter and by the loader's list of challenger ids. On the first page it resets the
 * user's ChallengeCount row. It then builds RunRecords, advances skip and delivers them, while
 * errors clear running and are delivered as failures.
 */
package com.ixvolix.escape.android.parse;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import util.NetworkUtil;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.ScoreType;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class ChallengeQueryThread extends Thread {
	private ChallengeListLoader loader;
		
	ChallengeQueryThread(ChallengeListLoader loader) {
		this.loader = loader;
	}
	
	public void run() {
		super.run();
		
		List<ParseObject> result = null;

		try {
			Log2.log("starting parse challenge query");
			
			ParseQuery<ParseObject> queryNormal = null;
			ParseQuery<ParseObject> queryNameFilter = null;

			
			// Make sure the current user is loaded
			ParseUser.getCurrentUser().fetchIfNeeded();
			
			// The blocked ids are cached on the loader, so this lookup runs only until one attempt
			// succeeds. If it fails, the ids stay null, this page is queried without excluding
			// blocked users, and the next page retries the lookup.
			if (loader.blockedIds == null) {
				Log2.log("starting blocked ids search query");
				try {
					// Collect the ids of everyone blocked by or blocking the user
					final List<ParseObject> blockedList;
					
					String fbId = ParseUser.getCurrentUser().getString("fbId");
					
					ParseQuery<ParseObject> q = ParseQuery.getQuery("Block");
					q.whereEqualTo("blockerId", fbId);
					
					ParseQuery<ParseObject> q2 = ParseQuery.getQuery("Block");
					q2.whereEqualTo("blockeeId", fbId);
					
					List<ParseQuery<ParseObject>> queryList = new ArrayList<ParseQuery<ParseObject>>();
					queryList.add(q);
					queryList.add(q2);
					
					// The OR covers rows where the user is the blocker and rows where the user is
					// the blockee, capped at 300 rows.
					q = ParseQuery.or(queryList);
					
					q.setLimit(300);

					
					blockedList = q.find();
					
					loader.blockedIds = new ArrayList<String>();
					
					for (int i = 0; i < blockedList.size(); i++) {
						
						ParseObject po = blockedList.get(i);
						
						String blockerId = po.getString("blockerId");
						String blockeeId = po.getString("blockeeId");
						
						// Each row contributes the other party's id; for example, a row with
						// blocker equal to the user and blockee B adds only B.
						if (!blockerId.equals(fbId)) {
							loader.blockedIds.add(blockerId);
						}
						
						if (!blockeeId.equals(fbId)) {
							loader.blockedIds.add(blockeeId);
						}
						
					}
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			
			if (loader.cancelled) {
				return;
			}
			
			// A null filter and an empty filter both list every unplayed challenge to the user,
			// newest first.
			if (null == loader.nameFilter) {

				queryNormal = ParseQuery.getQuery("Challenge"); 
				queryNormal.whereEqualTo("challengeeFbId", ParseUser.getCurrentUser().getString("fbId"));
				queryNormal.whereEqualTo("status", Outcome.unplayed.ordinal());
				queryNormal.orderByDescending("createdAt");
				
			} else if (loader.nameFilter.equals("")) {

				// Build the query to load the challenges
				queryNormal = ParseQuery.getQuery("Challenge"); 
				queryNormal.whereEqualTo("challengeeFbId", ParseUser.getCurrentUser().getString("fbId"));
				queryNormal.whereEqualTo("status", Outcome.unplayed.ordinal());
				queryNormal.orderByDescending("createdAt");
				
			} else {
				
				// A non-empty filter OR-s a case-insensitive, literal substring match on the
				// challenger's first name with one on the last name, and both queries keep the
				// challengee and status conditions.
				queryNormal = ParseQuery.getQuery("Challenge");
				queryNormal.whereEqualTo("challengeeFbId", ParseUser.getCurrentUser().getString("fbId"));
				queryNormal.whereEqualTo("status", Outcome.unplayed.ordinal());
				
				queryNameFilter = ParseQuery.getQuery("Challenge"); 
				queryNameFilter.whereEqualTo("status", Outcome.unplayed.ordinal());
				queryNameFilter.whereEqualTo("challengeeFbId", ParseUser.getCurrentUser().getString("fbId"));
				queryNormal.whereMatches("challengerFirstName", "(?i)(\\w*" + Pattern.quote(loader.nameFilter) + "\\w*)");
				
				queryNameFilter.whereMatches("challengerLastName", "(?i)(\\w*" + Pattern.quote(loader.nameFilter) + "\\w*)");
				
				List<ParseQuery<ParseObject>> queryList = new ArrayList<ParseQuery<ParseObject>>();
				queryList.add(queryNameFilter);
				queryList.add(queryNormal);
				
				// Build the query to load the challenges
				queryNormal = ParseQuery.or(queryList);
				queryNormal.orderByDescending("createdAt");
			}
			
			if (this.loader.filterIds != null && this.loader.filterEnabled) {
				// This changes the loader's own filterIds list, so adding or removing the user's
				// id carries over to later pages and to later updateFilterIds calls.
				if (this.loader.includeSelf) {
					if (!this.loader.filterIds.contains(ParseUser.getCurrentUser().getString("fbId"))) {
						this.loader.filterIds.add(ParseUser.getCurrentUser().getString("fbId"));
					}
				} else {
					this.loader.filterIds.remove(ParseUser.getCurrentUser().getString("fbId"));
				}
				
				// Nothing to show when there are no ids to filter on
				if (this.loader.filterIds.size() <= 0) {
					Log2.log("wanted to use filter ids but size was zero");
					this.loader.running = false;
					
					ChallengeListLoader.deliver(this.loader.listener, new ArrayList<RunRecord>(), true, null);
					
					return;
				}
				
				queryNormal.whereContainedIn("challengerFbId", this.loader.filterIds);
									
				Log2.log("filter data being used ; size : " + this.loader.filterIds.size());
			} else {
				Log2.log("not using filter ids");
				
				// leave out the user's own challenges
				if (!this.loader.includeSelf) { 
					// Without an id filter, the user's own challenges are excluded unless
					// includeSelf is set.
					queryNormal.whereNotEqualTo("challengerFbId", ParseUser.getCurrentUser().getString("fbId"));
				}
			}
			
			if (loader.blockedIds != null && loader.blockedIds.size() > 0) {

				queryNormal.whereNotContainedIn("challengerFbId", this.loader.blockedIds);
			}
			
			queryNormal.setLimit(loader.limit);
			
			queryNormal.setSkip(loader.skip);
			
			// Including the challenger and challengee makes the query return those linked objects
			// with their fields, so getParseObject below can read names and ids without extra
			// fetches.
			queryNormal.include("challenger");
			queryNormal.include("challengee");
			
			// Execute the find
			result = queryNormal.find();
			
			// Cancellation is checked after the query returns, so a cancelled load delivers
			// nothing and does not reset the count.
			if (this.loader.cancelled) {
				return;
			}
			
			// On the first page, reset the challenge count
			resetCount: {
				// The count is reset only when the first page loads (skip 0), whether or not that
				// page holds any challenges.
				if (this.loader.skip == 0) {
					final String fbId = ParseUser.getCurrentUser().getString("fbId");
					try {
						ParseObject requestCount;
						ParseQuery<ParseObject> requestCountQuery = ParseQuery.getQuery("ChallengeCount");
						requestCountQuery.whereEqualTo("fbId", fbId);
						
						try {
							requestCount = requestCountQuery.getFirst();
						} catch (ParseException e) {
							// Code 101 is Parse's object-not-found error, which getFirst raises
							// when the user has no ChallengeCount row; a new row is created at 0,
							// and the labelled break skips the reset below.
							if (e.getCode() == 101) {
								// It doesn't exist yet, create it
								createChallengeCount(fbId);
								break resetCount;
							}
							// Other lookup errors also lead to creating a fresh row. Any
							// ParseException in this block is only printed, so the challenge page
							// is still delivered.
							requestCount = null;
						}
						
						if (requestCount == null) {
							createChallengeCount(fbId);
						} else {
							// Reset the count
							requestCount.put("count", 0);
							requestCount.save();
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			
			if (0 == result.size()) {
				this.loader.running = false;
				ChallengeListLoader.deliver(this.loader.listener, new ArrayList<RunRecord>(), true, null);
			} else {
				List<RunRecord> finalList = new ArrayList<RunRecord>();
				ScoreEntry i = null;
				ScoreEntry i2 = null;
				Stats someStats = null; // zeroed stats shared by both players
				RunRecord currentRecord = null;
				
				for (ParseObject b : result) {
					// build the core data
					currentRecord = new RunRecord();
					
					someStats = new Stats();
					someStats.bestTime = 0;
					someStats.score = 0;
					someStats.bestScore = 0;
					someStats.time = 0;
					
					i = new ScoreEntry();
					
					final ParseObject challengerParseObject = b.getParseObject("challenger");
					
					// A challenge whose challenger or challengee is missing is skipped, so a page
					// can hold fewer records than limit, yet skip still advances by the full
					// limit.
					if (null == challengerParseObject) {
						Log2.log("got a null challengerParseObject on a challengeParseObject object");
						continue;
					}
					
					i.id = challengerParseObject.getString("fbId");
					i.name = challengerParseObject.getString("firstName");
					i.level = challengerParseObject.getString("lastName");
					i.extra = challengerParseObject.getString("gender");
					i.score = someStats;
					
					i2 = new ScoreEntry();
					
					final ParseObject challengeeParseObject = b.getParseObject("challengee");
					
					if (null == challengeeParseObject) {
						Log2.log("got a null challengeeParseObject on a challengeParseObject object");
						continue;
					}
					
					i2.id = challengeeParseObject.getString("fbId");
					i2.name = challengeeParseObject.getString("firstName");
					i2.level = challengeeParseObject.getString("lastName");
					i2.extra = challengeeParseObject.getString("gender");
					// Both players point at the same zeroed Stats instance, so a change made
					// through one entry shows through the other.
					i2.score = someStats;

					currentRecord.friendStats = i2;
					currentRecord.stats = i;
					currentRecord.lives = b.getInt("chances");
					// Status and type are stored as enum ordinals, so they are mapped back by
					// index; status is always unplayed here because of the query condition.
					currentRecord.outcome = Outcome.values()[b.getInt("status")];
					currentRecord.scoreType = ScoreType.values()[b.getInt("type")];
					currentRecord.score = b.getLong("value");
					currentRecord.name = b.getObjectId();
															
					finalList.add(currentRecord);
				}
				
				if (this.loader.cancelled) {
					return;
				}
				
				// Skip advances by limit only after a page is built and not cancelled; for
				// example, a limit of 9 gives skips of 0, 9, 18 and so on.
				this.loader.skip += this.loader.limit;
				
				ChallengeListLoader.deliver(this.loader.listener, finalList, true, null);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			this.loader.running = false;
			
			ChallengeListLoader.deliver(this.loader.listener, e.getMessage(), false, 
					NetworkUtil.isConnected(this.loader.context) ? ErrorKind.other : ErrorKind.no_internet_connection);
		}
	}
	
	/**
	 * Creates and saves a ChallengeCount row at 0 for the given id; a save failure propagates to
	 * the caller's catch.
	 */
	private static void createChallengeCount(String fbId) throws ParseException {
		final ParseObject newRequestCount = new ParseObject("ChallengeCount");
		newRequestCount.put("count", 0);
		newRequestCount.put("fbId", fbId);
		newRequestCount.save();
	}
}
