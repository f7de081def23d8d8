package com.ixvolix.escape.friends;

import com.ixvolix.escape.data.Log2;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects friend pages from pageSize into one list and reports it once, through listener, when
 * paging stops.
 */
public class FriendsLister {


	private FriendsClient pageSize;
	private ResultCallback listener;
	private List<FriendUser> users;
	private boolean finished;
	private int pageSize2;

	/**
	 * Starts unfinished with an empty list and a cap of limit users.
	 */
	public FriendsLister(FriendsClient pageSize, int limit,
			ResultCallback listener) {
		this.pageSize = pageSize;
		this.listener = listener;
		this.users = new ArrayList<FriendUser>();
		this.pageSize2 = limit;
		this.finished = false;

	}

	/**
	 * Registers this lister with the client before asking for the first page, so pages that arrive
	 * are delivered here.
	 */
	public void start() {

		if (!finished) {
			pageSize.fetchFriends(this);
			pageSize.loadNextPage();

		}

	}

	/**
	 * Forwards the error to the callback unless cancel() was called; the first parameter is the
	 * error kind, not a listener.
	 */
	public void fail(FriendsError listener, String message) {
		if (!finished) {
			if (this.listener != null) {
				this.listener.onError(listener, message);

			}
		}

	}

	/**
	 * After this, later pages and errors are ignored and no result is delivered.
	 */
	public void cancel() {
		finished = true;
	}

	/**
	 * Accumulates a page, then either requests the next one or hands the whole list to the
	 * callback.
	 */
	public void onPageLoaded(List<FriendUser> resultSet) {
		if (!finished) {
			// add results to the container
			users.addAll(resultSet);
			// lets log what we got in this send
			Log2.log("e", "FB_FRIENDS_LISTER", "Got result set with"
					+ resultSet.size() + " users : ");
			for (int i = 0; i < resultSet.size(); i++) {
				Log2.log("i", "FB_FRIENDS_LISTER", i + "> "
						+ resultSet.get(i).toString());
			}

			// fetch more if possible and we haven't requested too many
			if (pageSize.hasNextPage() && users.size() < pageSize2) {
				pageSize.loadNextPage();
				Log2.log("e", "FB_FRIENDS_LISTER",
						"More data available now fetching");
			} else {
				Log2.log("e", "FB_FRIENDS_LISTER",
						"That is it no more data available");
				if (listener != null)
					listener.onSuccess(users);

			}
		}
	}
}
