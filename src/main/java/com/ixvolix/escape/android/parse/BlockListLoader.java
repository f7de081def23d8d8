/*
 * Tracks one caller's paged list of blocks, holding the name filter, page size, current offset and
 * the running and cancelled flags. BlockListThread reads these fields and updates them. Each
 * start() call runs one background query for the next page, and deliver hands the result or the
 * error to the listener.
 */
package com.ixvolix.escape.android.parse;

import android.content.Context;

import util.NetworkUtil;
import com.ixvolix.escape.util.ErrorKind;
import com.ixvolix.escape.util.SocialCallback;

public final class BlockListLoader {
	SocialCallback listener;
	
	String nameFilter = "";
	
	/**
	 * Volatile because cancel() sets it on the caller's thread while the worker reads it after its
	 * query returns.
	 */
	volatile boolean cancelled = false;
	
	int limit = 9;
	
	int skip = 0;
	
	public boolean running;
	
	Context context;
	
	public BlockListLoader(int count, SocialCallback listener, String q, Context context) {
		this.listener = listener;
		this.running = true;
		this.limit = count;
		this.nameFilter = q;
		this.context = context;
	}
	
	/** Passes a result to the listener. */
	static void deliver(SocialCallback listener, Object data, boolean success, ErrorKind error) {
		new ResultPoster(listener, data, success, error).dispatch();
	}
	
	public boolean start() {
		boolean result = false;
		
		if (!NetworkUtil.isConnected(this.context)) {
			deliver(listener, "", false, ErrorKind.no_internet_connection);
		} else if (!cancelled && running) {
			BlockListThread t = new BlockListThread(this);
			t.start();
			result = true;
		}
		
		return result;
	}
	
	public void cancel() {
		cancelled = true;
	}
}
