/*
 * Declares the operations of the social backend: sign-in and connection checks, loading friends,
 * scores and rankings, submitting and sharing results, runs and stats, lifecycle hooks, and reload
 * hooks for the menu. Most requests return void and take a SocialCallback that receives the
 * outcome. Because of this, callers such as the loaders in this package keep their own state until
 * that callback arrives.
 */
package com.ixvolix.escape.util;

import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.strings.LabelSet;

import java.util.List;

public interface SocialService {

	public void start2();
	public void showChallenge(LabelSet labels, SocialCallback callback);
	public boolean hasConnection();
	public void loadFriends(SocialCallback callback);
	public void request(SocialCallback callback, String key);
	public void submitResult(SocialCallback callback,GameOutcome result,String level);
	/**
	 * ChallengeLoader passes true for subsetMode with the friends scope, after which it supplies
	 * the friend IDs through cacheFriendIds. For the global scope it passes false.
	 */
	public void loadScores(SocialCallback callback,boolean subsetMode,boolean retry,String challengeType);
	public void init();
	public void dispose();
	public void pause2();
	public void resume2();
	public void reset();
	public boolean isSignedIn();
	public boolean flush();
	public boolean isBusy();
	public float getProgress();
	public boolean canPost();
	public boolean canShare();
	public void shareRun(RunRecord record,SocialCallback listener);
	public void showRunScreen(I18NBundle friendsBundle, RunRecord summary,SocialCallback windowCallback);
	public void shareRunScreen(I18NBundle friendsBundle, RunRecord summary, SocialCallback windowCallback);
	
	public boolean isReady();
	public void setFriendIds(List<String> friendIds, boolean refresh);
	public void cacheFriendIds(List<String> friendIds, boolean refresh);
	/**
	 * LeaderboardLoader passes its includeSelf flag as subsetMode and its tag as
	 * friendsIdentifier.
	 */
	public void submitScore(SocialCallback listener,ScoreType type,boolean subset,boolean subsetMode,String friendsIdentifier);
	public void submitRun(RunRecord summary,SocialCallback windowCallback);
	public void loadRankings(List<String> friendIds,SocialCallback listener,boolean subsetMode,ScoreType type);
	public void postAction(String message, SocialCallback callback, String... additionalProperties);
	public boolean isLoggedIn();
	public void submitStats(Stats summary, SocialCallback windowCallback);
	public void shareStats(Stats summary, SocialCallback windowCallback);
	/**
	 * After a sign-in or a resume the menu has these read again: the objectives, the best score,
	 * the Play Games panel's buttons and the sound settings.
	 */
	public void reloadLevels();
	public void reloadScores();
	public void reloadItems();
	public void reloadSettings();
}
