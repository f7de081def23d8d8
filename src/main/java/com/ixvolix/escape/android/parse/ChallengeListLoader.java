package com.ixvolix.escape.android.parse;

import android.content.Context;

import util.NetworkUtil;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeListLoader {
	SocialCallback listener;
	
	// if true then the filter list will be used
	boolean filterEnabled;
	
	String nameFilter = "";
	
	List<String> filterIds = new ArrayList<String>();
	
	/**
	 * Null until a query thread loads it, then kept, so later pages reuse the same block list.
	 */
	List<String> blockedIds;
	
	volatile boolean cancelled;
	
	/**
	 * When false, the current user's own challenges are left out.
	 */
	boolean includeSelf;
	
	int limit	= 9;
	
	int skip	= 0;
	
	public boolean running;
	
	Context context;
	
	public ChallengeListLoader(int count, SocialCallback listener, boolean filterEnabled, boolean incSelf, 
			String q, Context context) {
		this.includeSelf = incSelf;
		this.cancelled = false;
		this.limit = count;
		this.skip = 0;
		this.listener = listener;
		this.running = true;
		this.filterEnabled = filterEnabled;
		this.nameFilter = q;
		this.context = context;
	}
	
	/** Passes a result to the listener. */
	static void deliver(SocialCallback listener, Object data, boolean success, ErrorKind error) {
		new ResultPoster(listener, data, success, error).dispatch();
	}
	
	/** Update the challenger ids the results are limited to.
	 * @param opt 	If true, then the current ids are replaced by the list, otherwise the list is added to them. */
	public void updateFilterIds(boolean opt, List<String> ids) {
		// True replaces the ids, false appends them; duplicates are kept.
		if (opt) {
			this.filterIds.clear();
			this.filterIds.addAll(ids);
		} else {
			this.filterIds.addAll(ids);
		}
	}
	
	public boolean start() {
		boolean result = false;
		
		if (!NetworkUtil.isConnected(this.context)) {
			deliver(listener, "", false, ErrorKind.no_internet_connection);
		} else if (!cancelled && running) {
			// Each call starts a new thread; running becomes false once a page comes back empty or
			// fails.
			ChallengeQueryThread t = new ChallengeQueryThread(this);
			t.start();
			result = true;
		}
		
		return result;
	}
	
	public void cancel() {
		cancelled = true;
	}
}
