/*
 * Loads one page of finished challenges that involve the current Parse user, optionally narrowed
 * by a name filter, and hands them to the SearchLoader's listener as RunRecord objects. It reads
 * the filter, params, limit, skip and cancelled flag from the owning SearchLoader and writes back
 * skip and running, so the owner's state carries paging from one run to the next. Each row becomes
 * a record that pairs challenger and challengee details. Results are delivered only while the
 * owner is not cancelled, and a Parse failure delivers an error instead.
 */
package com.ixvolix.escape.android.parse;

import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.records.ScoreType;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.GameOutcome;
import com.ixvolix.escape.util.ScoreEntry;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import util.NetworkUtil;

final class ChallengeListLoader2 extends Thread
{
	private SearchLoader owner;

	@Override
	public final void run() {
		super.run();
		
		try
		{
			Log2.log("starting parse completed challenge query");
			// Refreshes the current user if needed so that its fbId field can be read for the
			// queries below.
			ParseUser.getCurrentUser().fetchIfNeeded();
			
			ParseQuery challengesQuery;
			
			// A null filter and an empty filter build the same query; only a non-empty filter adds
			// name matching.
			if(owner.nameFilter == null)
			{
				ParseQuery challenger = ParseQuery.getQuery("Challenge");
				challenger.whereEqualTo("challengerFbId", ParseUser.getCurrentUser().getString("fbId"));
				// For GameOutcome.won, the user's rows as challenger must have status Outcome.lost
				// and as challengee Outcome.won; for any other params the two statuses are
				// swapped.
				int status = owner.params.equals(GameOutcome.won)?Outcome.lost.ordinal():Outcome.won.ordinal();
				challenger.whereEqualTo("status", status);
				
				ParseQuery challengee = ParseQuery.getQuery("Challenge");
				challengee.whereEqualTo("challengeeFbId", ParseUser.getCurrentUser().getString("fbId"));
				status = owner.params.equals(GameOutcome.won)?Outcome.won.ordinal():Outcome.lost.ordinal();
				challengee.whereEqualTo("status", status);
				
				List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
				
				queries.add(challenger);
				queries.add(challengee);
				
				challengesQuery = ParseQuery.or(queries);
				
				challengesQuery.orderByDescending("updatedAt");	
			}
			else if(owner.nameFilter.equals(""))
			{
				ParseQuery challenger = ParseQuery.getQuery("Challenge");
				challenger.whereEqualTo("challengerFbId", ParseUser.getCurrentUser().getString("fbId"));
				int status = owner.params.equals(GameOutcome.won)?Outcome.lost.ordinal():Outcome.won.ordinal();
				challenger.whereEqualTo("status", status);
				
				ParseQuery challengee = ParseQuery.getQuery("Challenge");
				challengee.whereEqualTo("challengeeFbId", ParseUser.getCurrentUser().getString("fbId"));
				status = owner.params.equals(GameOutcome.won)?Outcome.won.ordinal():Outcome.lost.ordinal();
				challengee.whereEqualTo("status", status);
				
				List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
				
				queries.add(challenger);
				queries.add(challengee);
				
				challengesQuery = ParseQuery.or(queries);
				
				challengesQuery.orderByDescending("updatedAt");
			}
			else 
			{
				ParseQuery challenger = ParseQuery.getQuery("Challenge");
				challenger.whereEqualTo("challengerFbId", ParseUser.getCurrentUser().getString("fbId"));
				int status = owner.params.equals(GameOutcome.won)?Outcome.lost.ordinal():Outcome.won.ordinal();
				challenger.whereEqualTo("status", status);
				
				ParseQuery challengee = ParseQuery.getQuery("Challenge");
				challengee.whereEqualTo("challengeeFbId", ParseUser.getCurrentUser().getString("fbId"));
				status = owner.params.equals(GameOutcome.won)?Outcome.won.ordinal():Outcome.lost.ordinal();
				challengee.whereEqualTo("status", status);
				
				List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
				
				queries.add(challenger);
				queries.add(challengee);
				
				// Each of the four queries is its own OR of the two role queries, then limited by
				// one name field, so OR-ing all four keeps rows where any of the four names
				// matches.
				ParseQuery query1 = ParseQuery.or(queries);
				ParseQuery query2 = ParseQuery.or(queries);
				ParseQuery query3 = ParseQuery.or(queries);
				ParseQuery query4 = ParseQuery.or(queries);
				
				// Pattern.quote makes the filter literal, (?i) ignores case, and word characters
				// may surround it, so the filter "an" matches a first name "Dana".
				query1.whereMatches("challengerFirstName", "(?i)(\\w*"+Pattern.quote(owner.nameFilter)+"\\w*)");
				
				query2.whereMatches("challengerLastName", "(?i)(\\w*"+Pattern.quote(owner.nameFilter)+"\\w*)");
				
				query3.whereMatches("challengeeFirstName", "(?i)(\\w*"+Pattern.quote(owner.nameFilter)+"\\w*)");
				
				query4.whereMatches("challengeeLastName", "(?i)(\\w*"+Pattern.quote(owner.nameFilter)+"\\w*)");
				
				List<ParseQuery<ParseObject>> finalQueries = new ArrayList<ParseQuery<ParseObject>>();
				
				finalQueries.add(query3);
				finalQueries.add(query1);
				finalQueries.add(query4);
				finalQueries.add(query2);
				
				challengesQuery = ParseQuery.or(finalQueries);
				
				challengesQuery.orderByDescending("updatedAt");
			}
		
			// Paging comes from the owner: with limit 20 and skip 40, this fetches rows 41 to 60
			// ordered by updatedAt, newest first.
			challengesQuery.setLimit(owner.limit);
		
			challengesQuery.setSkip(owner.skip);
		
			// include loads the linked challenger and challengee objects in the same request, so
			// getParseObject below returns them with their fields.
			challengesQuery.include("challenger");
		
			challengesQuery.include("challengee");
		
			List<ParseObject> challenges = challengesQuery.find();
			
			// When cancelled, nothing is delivered and running is left unchanged.
			if(!owner.cancelled)
			{
				// An empty page clears running and delivers an empty list with success.
				if(challenges.size() == 0)
				{
					owner.running = false;
					
					SearchLoader.deliver(owner.listener, new ArrayList<RunRecord>(), true, null);
				}
				else
				{
					// load the objects into the game play
					List<RunRecord> returnedChallenges = new ArrayList<RunRecord>();
		
					for (ParseObject challengeParseObject : challenges) {
						
						RunRecord challengeRecord = new RunRecord();
						// One zeroed Stats object is shared by both score entries of a record.
						Stats scoreStats = new Stats();
						
						scoreStats.bestTime = 0;
						scoreStats.score = 0;
						scoreStats.bestScore = 0;
						scoreStats.time = 0;;
						
						ScoreEntry challengerScore = new ScoreEntry();
						ParseObject challengerParseObject = challengeParseObject.getParseObject("challenger");
						
						// should never get a null on that
						
						if(challengerParseObject == null)
						{
							Log2.log("got a null challengerParseObject on a challengeParseObject object");
							continue;
						}
						
						challengerScore.id = challengerParseObject.getString("fbId");
						challengerScore.name = challengerParseObject.getString("firstName");
						// In these entries, level holds the last name and extra holds the gender.
						challengerScore.level = challengerParseObject.getString("lastName");
						challengerScore.extra = challengerParseObject.getString("gender");
						challengerScore.score = scoreStats;
						
						ScoreEntry challengeeScore = new ScoreEntry();
						ParseObject challengeeParseObject = challengeParseObject.getParseObject("challengee");
						
						// should never get a null on that
						
						if(challengeeParseObject == null)
						{
							Log2.log("got a null challengeeParseObject on a challengeParseObject object");
							continue;
						}
						
						challengeeScore.id = challengeeParseObject.getString("fbId");
						challengeeScore.name = challengeeParseObject.getString("firstName");
						challengeeScore.level = challengeeParseObject.getString("lastName");
						challengeeScore.extra = challengeeParseObject.getString("gender");
						challengeeScore.score = scoreStats;
						
						// friendStats holds the challengee and stats holds the challenger,
						// whichever side the current user is on.
						challengeRecord.friendStats = challengeeScore;
						
						challengeRecord.stats = challengerScore;
						
						challengeRecord.lives = challengeParseObject.getInt("chances");
						// Stored integers are enum ordinals, so reordering Outcome or
						// ScoreType changes the meaning of existing rows.
						challengeRecord.outcome = Outcome.values()[challengeParseObject.getInt("status")];
						challengeRecord.scoreType = ScoreType.values()[challengeParseObject.getInt("type")];
						challengeRecord.score = challengeParseObject.getLong("value");
						// The record's name is the challenge's Parse object id.
						challengeRecord.name = challengeParseObject.getObjectId();
						
						returnedChallenges.add(challengeRecord);
					}
		
					// Cancellation is checked again after the conversion. skip advances by the
					// full limit even when records were skipped, so the next run continues after
					// this page.
					if(!owner.cancelled)
					{
						owner.skip+=owner.limit;
						SearchLoader.deliver(owner.listener, returnedChallenges, true, null);
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			
			owner.running = false;
			
			// running is cleared before the error is delivered, and the error kind comes from the
			// owner's connectivity check.
			SearchLoader.deliver(owner.listener, e.getMessage(), false, (NetworkUtil.isConnected(owner.c)?ErrorKind.other:ErrorKind.no_internet_connection));
		}
	}

	ChallengeListLoader2(SearchLoader js)
	{
		owner = js;
	}
}
