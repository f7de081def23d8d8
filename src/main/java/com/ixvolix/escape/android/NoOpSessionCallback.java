/*
 * Session status callback that ignores every state change and error; the launcher argument is not
 * kept.
 */
package com.ixvolix.escape.android;

import com.facebook.Session;
import com.facebook.SessionState;

final class NoOpSessionCallback implements Session.StatusCallback
{
	NoOpSessionCallback(AndroidLauncher launcher)
	{
		super();
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {}
}
