/*
 * Entry point for the game's Parse requests. Each public method first checks network connectivity
 * through the stored Context and, when offline, reports no_internet_connection with an empty
 * result instead of starting work. When online it hands the request to a task built with this
 * dispatcher, and the tasks reuse it for the same connectivity check when they fail. Three
 * requests go to a single-thread executor and run one at a time in submission order; the others
 * each start their own thread and may run at the same time.
 */
package com.ixvolix.escape.android.parse;

import android.content.Context;

import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.strings.LabelSet;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.ScoreType;
import com.ixvolix.escape.util.SocialCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.NetworkUtil;

public final class ParseRequestDispatcher
{
	/**
	 * Read by the tasks in this package for their NetworkUtil connectivity checks.
	 */
	Context context;
	/**
	 * Our ExecutorService, thread pool used to execute requests.
	 */
	private ExecutorService executor;

	public ParseRequestDispatcher(Context context) 
	{
		super();
		
		this.context = context;
		// One worker thread, so submitted runnables wait in a queue and never overlap each other.
		executor = Executors.newFixedThreadPool(1);
	}

	/**
	 * Wraps the result in a ResultPoster and dispatches it; here it is used for the offline
	 * replies.
	 */
	static void deliverResult(SocialCallback listener, Object result, boolean success, ErrorKind errorKind)
	{
		ResultPoster rp = new ResultPoster(listener, result, success, errorKind);
		rp.dispatch();
	}
	
	public final void sendChallengeNotification(I18NBundle r, RunRecord cn, SocialCallback listener)
	{
		// The offline check returns early, so no task is created and the callback gets an empty
		// string with no_internet_connection.
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(listener, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		ChallengeNotifier cn1 = new ChallengeNotifier(this, listener, cn, r);
		
		cn1.start();
	}

	public final void fetchCompletedChallenges(SocialCallback callback) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(callback, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		// Runs on the shared executor rather than a new thread, queued behind other executor
		// requests.
		LoadScoreRunnable myRunnable = new LoadScoreRunnable(this, callback);
		executor.submit(myRunnable);
	}
	
	public final void blockUser(LabelSet labelSet, SocialCallback callback) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(callback, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		(new BlockUserTask(this, labelSet, callback)).start();
	}	
	
	public final void sendChallenge(RunRecord challenge, SocialCallback callback) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(callback, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		ChallengeSender challengeFetchThread =  new ChallengeSender(this, challenge, callback);
		challengeFetchThread.start();
	}
	
	public final void fetchUserProfile(Stats stats, SocialCallback listener) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(listener, "", false, ErrorKind.no_internet_connection);
			
			return;
		}

		// Also queued on the executor, so it waits for any earlier fetchCompletedChallenges or
		// fetchStats work.
		Runnable myRunnable = new SyncScoreRunnable(this, stats, listener);
		executor.submit(myRunnable);
	}
	
	public final void fetchFriendsStatus(List<String> ids, SocialCallback numberCallback, boolean requestForGames, ScoreType scoreType) 
	{		
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(numberCallback, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		FriendScoresThread fst = new FriendScoresThread(this, ids, numberCallback, requestForGames, scoreType);
		
		fst.start();	
	}

	public final void fetchPlayers(String[] categories, String gender, SocialCallback postedFriendsCallback) 
	{		
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(postedFriendsCallback, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		DeleteObjectsThread dot = new DeleteObjectsThread(this, categories, gender, postedFriendsCallback);
		dot.start();
	}
	
	public final void sendChallengeResultNotification(I18NBundle r, RunRecord challenge, SocialCallback listener) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(listener, "", false, ErrorKind.no_internet_connection);
			
			return;
		}

		ChallengeResultNotifier cn1 = new ChallengeResultNotifier(this, listener, challenge, r);
		cn1.start();
		
	}
	
	public final void fetchProfile(SocialCallback listener) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(listener, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		FetchScoreThread cs = new FetchScoreThread(this, listener);
		
		cs.start();
	}
	
	public final void fetchChallengeDetail(RunRecord selectedRecord, SocialCallback listener) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(listener, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		ChallengeUpdateThread rt = new ChallengeUpdateThread(this, selectedRecord, listener);
		
		rt.start();
	}
	
	public final void fetchStats(Stats stats, SocialCallback listener) 
	{
		if(!NetworkUtil.isConnected(context))
		{
			deliverResult(listener, "", false, ErrorKind.no_internet_connection);
			
			return;
		}
		
		// Queued on the same executor as the other two runnables.
		Runnable myRunnable = new SaveScoreRunnable(this, stats, listener);
		
		executor.submit(myRunnable);
	}
	
}
