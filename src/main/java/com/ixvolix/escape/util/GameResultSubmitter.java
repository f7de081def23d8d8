/*
 * Sends a game outcome for one level through the host's social state, and GameResultCallback
 * relays the reply to the listener. After cancel(), submit and refresh return without doing
 * anything. isActive() reads the connection check again each time it is called and stores the
 * result in active.
 */
package com.ixvolix.escape.util;

import com.ixvolix.escape.data.HostWrapper;

public final class GameResultSubmitter {
	private HostWrapper socialService;
	SocialCallback listener;
	boolean active=false;
	private String levelName;
	private GameOutcome result;
	
	private SocialCallback callback=new GameResultCallback(this);
	
	boolean cancelled;
	
	public GameResultSubmitter(HostWrapper service,SocialCallback callback,String level) {
		levelName=level;
		cancelled=false;
		active=true;
		socialService=service;
		listener=callback;
	}

		public final void refresh() {

			// refresh stops once an error or an empty reply has cleared active.
			if (cancelled || !active) {
				return;
			}

			socialService.getState().isBusy();
		}
		
		public final void submit(GameOutcome result) {
			if (cancelled) {
				return;
			}

			this.result=result;
			
			socialService.getState().submitResult(callback, result, levelName);
			socialService.getState().isBusy();
		
		}

		public final boolean isActive() {
			active = socialService.getState().hasConnection();
			return active;
		}

		public final void cancel() {
			cancelled = true;
		}
}
