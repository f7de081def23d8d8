/*
 * Runs one page of the current user's Block query on a background thread, reading the filter,
 * limit and skip from the shared BlockListLoader. It turns each returned row into a LabelSet and
 * advances the loader's skip, so the next start() fetches the following page. An empty page or a
 * ParseException clears running, which stops further pages. Every outcome except cancellation is
 * passed to BlockListLoader.deliver.
 */
package com.ixvolix.escape.android.parse;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import util.NetworkUtil;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.strings.LabelSet;
import com.ixvolix.escape.util.ErrorKind;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class BlockListThread extends Thread {
	private BlockListLoader loader;
		
	BlockListThread(BlockListLoader loader) {
		this.loader = loader;
	}
	
	public void run() {
		super.run();
		
		List<ParseObject> result = null;

		try {
			Log2.log("starting blockings query thread");
			
			ParseQuery<ParseObject> queryNormal = null;
			ParseQuery<ParseObject> queryNameFilter = null;
            LabelSet dirtyEntry = null;

			
			// Make sure the current user is loaded
			ParseUser.getCurrentUser().fetchIfNeeded();
			
			List<LabelSet> finalList = null;

            // A null filter and an empty filter build the same query, so both list every block the
            // user made, newest first.
            if (null == loader.nameFilter) {

				queryNormal = ParseQuery.getQuery("Block"); 
				queryNormal.whereEqualTo("blockerId", ParseUser.getCurrentUser().getString("fbId"));
				queryNormal.orderByDescending("createdAt");
				
			} else if (loader.nameFilter.equals("")) {
				
				// Build the query to load the Blockings
				queryNormal = ParseQuery.getQuery("Block"); 
				queryNormal.whereEqualTo("blockerId", ParseUser.getCurrentUser().getString("fbId"));
				queryNormal.orderByDescending("createdAt");
				
			} else {
				
				// With a non-empty filter, two queries on the same blocker are OR-ed: one matches
				// the first name and one the last name, so a block matches if either name contains
				// the text.
				queryNormal = ParseQuery.getQuery("Block"); 
				queryNormal.whereEqualTo("blockerId", ParseUser.getCurrentUser().getString("fbId"));
				
				queryNameFilter = ParseQuery.getQuery("Block"); 
				queryNameFilter.whereEqualTo("blockerId", ParseUser.getCurrentUser().getString("fbId"));
				// Pattern.quote makes the user's text literal, and (?i) ignores case; for example,
				// the filter "an" matches a first name of "Dana".
				queryNormal.whereMatches("blockeeFirstName", "(?i)(\\w*" + Pattern.quote(loader.nameFilter) + "\\w*)");
				
				queryNameFilter.whereMatches("blockeeLastName", "(?i)(\\w*" + Pattern.quote(loader.nameFilter) + "\\w*)");
				
				List<ParseQuery<ParseObject>> queryList = new ArrayList<ParseQuery<ParseObject>>();
				queryList.add(queryNameFilter);
				queryList.add(queryNormal);
				
				// Build the query to load the Blockings
				ParseQuery<ParseObject> mainQuery = null;
				mainQuery = ParseQuery.or(queryList);
				// Ordering is set on the combined OR query because that is the query that gets
				// run; it replaces queryNormal so the limit and skip below apply to it.
				mainQuery.orderByDescending("createdAt");
				
				queryNormal = mainQuery;
			}
			
			queryNormal.setLimit(loader.limit);
			
			queryNormal.setSkip(loader.skip);
			
			// Execute the find
			result = queryNormal.find();
			
			// After a cancel, the fetched rows are dropped without delivery, and running and skip
			// are left as they are.
			if (this.loader.cancelled) {
				return;
			}
			
			if (0 == result.size()) {
				// Clearing running makes the loader's start() refuse later pages, because an empty
				// page means the list is exhausted.
				this.loader.running = false;
				BlockListLoader.deliver(this.loader.listener, new ArrayList<LabelSet>(), true, null);
			} else {
				finalList = new ArrayList<LabelSet>();
				
				for (ParseObject b : result) {
					dirtyEntry = new LabelSet();
					
					// The row's fields go into LabelSet slots under their existing names: the
					// object id becomes buttonLabel, the two ids become subtitle and title, and
					// the blockee's names become description and imagePath.
					dirtyEntry.buttonLabel = b.getObjectId();
					dirtyEntry.subtitle = b.getString("blockeeId");
					dirtyEntry.title = b.getString("blockerId");
					dirtyEntry.description = b.getString("blockeeFirstName");
					dirtyEntry.imagePath = b.getString("blockeeLastName");
					finalList.add(dirtyEntry);
				}
				
				if (this.loader.cancelled) {
					return;
				}
				
				// With a limit of 9, the first page uses skip 0 and the next uses skip 9; skip
				// only moves after a page is actually delivered.
				this.loader.skip += this.loader.limit;
				
				BlockListLoader.deliver(this.loader.listener, finalList, true, null);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			this.loader.running = false;
			
			// The error kind is chosen by checking connectivity at the moment of failure, so a
			// lost connection is reported as no_internet_connection rather than other.
			BlockListLoader.deliver(this.loader.listener, e.getMessage(), false, 
					NetworkUtil.isConnected(this.loader.context) ? ErrorKind.other : ErrorKind.no_internet_connection);
		}
	}
}
