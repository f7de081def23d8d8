/*
 * Holds the paging and filter state for a player list and starts one background task per page:
 * LeaderboardTask without search text, UserSearchTask with it. The tasks read and update its
 * package fields and send their results through postResult.
 */
package com.ixvolix.escape.android.parse;

import android.content.Context;

import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreType;
import com.ixvolix.escape.util.SocialCallback;

import java.util.ArrayList;
import java.util.List;

public final class PlayerListLoader {

	private LeaderboardTask leaderboardTask;

	Context context;
	ScoreType sortType;
	volatile boolean cancelled;
	boolean includeSelf, filterEnabled;
	public boolean hasMore;
	int offset, pageSize;
	SocialCallback callback;

	String searchText = "";

	/**
	 * The tasks may add or remove the current player's id here.
	 */
	List<String> filterIds = new ArrayList<String>();

	public PlayerListLoader(ScoreType sortType, int pageSize, SocialCallback callback, boolean filter, boolean includeSelf, String searchText, Context context) {
		super();

		this.includeSelf = includeSelf;
		this.sortType = sortType;
		this.cancelled = false;
		this.pageSize = pageSize;
		this.offset = 0;
		this.callback = callback;
		this.hasMore = true;
		this.filterEnabled = filter;
		this.searchText = searchText;
		this.context = context;

	}

	static void postResult(SocialCallback callback, Object obj, boolean success, ErrorKind error) {
		ResultPoster poster = new ResultPoster(callback, obj, success, error);
		poster.dispatch();
	}

	public final void updateFilterIds(boolean reset, List<String> ids) {
		if (reset) {
			this.filterIds.clear();
			this.filterIds.addAll(ids);
		} else {
			this.filterIds.addAll(ids);
		}
	}

	/**
	 * Returns false without starting work when offline (after posting a no_internet_connection
	 * error), when cancelled, or when paging has ended. An older leaderboard task is cancelled
	 * first, so only the newest one posts.
	 */
	public final boolean load() {
		if (!util.NetworkUtil.isConnected(context)) {
			postResult(callback, "", false, ErrorKind.no_internet_connection);
			return false;
		} else if (cancelled || !hasMore)
			return false;

		if (searchText == null || searchText.equals("")) {
			if (leaderboardTask != null) {
				leaderboardTask.cancel();
			}
			(leaderboardTask = new LeaderboardTask(this)).start();
			return true;
		} else {

			new UserSearchTask(this).start();

			return true;
		}
	}

	/**
	 * Permanent: later load calls return false and running tasks stop posting.
	 */
	public final void cancel() {
		this.cancelled = true;
	}

}
