package com.ixvolix.escape.data;

import com.ixvolix.escape.achievement.AchievementManager;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.util.SocialCallback;
import util.NetworkUtil;

public final class ScoreSyncController {

	/**
	 * One callback instance is used for start, stop and end-session, so stopSync receives the same
	 * object that sync passed.
	 */
	private SocialCallback callback = new ScoreSyncCallback(this);

	private HostWrapper scoreHelper;
	AchievementManager listener;

	public ScoreSyncController(HostWrapper scoreHelper, AchievementManager listener) {
		this.scoreHelper = scoreHelper;
		this.listener = listener;
	}

	public void sync() {
		// Stats are read at the moment of the call, not cached here.
		Stats stats = NetworkUtil.getStats();
		scoreHelper.getState().shareStats(stats, callback);
	}

	public void stopSync() {
		scoreHelper.getState().loadFriends(callback);
	}
	
	public void endSession(){
		Stats stats = NetworkUtil.getStats();
		scoreHelper.getState().submitStats(stats, callback);
	}
}
