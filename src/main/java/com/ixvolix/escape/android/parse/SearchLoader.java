/*
 * Holds the state for a paged search that ChallengeListLoader2 runs in the background, with the
 * same fields as the other loaders plus a GameOutcome. start() checks connectivity first, and only
 * while the search is neither cancelled nor finished does it launch one worker for the next page.
 * The worker is handed this loader, so results and errors reach the listener through deliver.
 */
package com.ixvolix.escape.android.parse;

import android.content.Context;

import util.NetworkUtil;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.GameOutcome;
import com.ixvolix.escape.util.SocialCallback;

public final class SearchLoader {
	SocialCallback listener;
	
	GameOutcome params;
	
	String nameFilter = "";
	
	volatile boolean cancelled = false;
	
	int limit = 9;
	
	int skip = 0;
	
	public boolean running;
	
	Context c;
	
	public SearchLoader(int count, SocialCallback listener, String q, GameOutcome params, Context context) {
		this.listener		= listener;
		this.running		= true;
		this.limit		= count;
		this.nameFilter	= q;
		this.params		= params;
		this.c			= context;
	}
	
	/** Passes a result to the listener. */
	static void deliver(SocialCallback listener, Object data, boolean success, ErrorKind error) {
		new ResultPoster(listener, data, success, error).dispatch();
	}
	
	public boolean start() {
		boolean result = false;
		
		// With no connection, the listener gets an immediate failure and no thread starts; running
		// is left unchanged, so a later start() can still try again.
		if (!NetworkUtil.isConnected(this.c)) {
			deliver(listener, "", false, ErrorKind.no_internet_connection);
		} else if (!cancelled && running) {
			ChallengeListLoader2 t = new ChallengeListLoader2(this);
			t.start();
			result = true;
		}
		
		return result;
	}
	
	public void cancel() {
		cancelled = true;
	}
}
