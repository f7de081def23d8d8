/*
 * Wraps a games helper object for one activity: beginSignIn creates it on first use, and the
 * leaderboard and score calls go through it. Its callbacks t() and u() update the signed-in and
 * signing-in flags in NetworkUtil before passing on to the optional listener. All methods except
 * beginSignIn and u() use the helper without a null check, so beginSignIn must run first.
 */
package com.ixvolix.escape.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.e.e_2;

public final class PlayGamesHelper implements com.google.b.a.a.c
{
	private Activity activity;
	/**
	 * Passed to the helper's constructor on the first sign-in.
	 */
	private int requestedClients = 1;
	private com.google.b.a.a.a_2 gamesHelper;
	/**
	 * May stay null; t() and u() check it before forwarding.
	 */
	public com.google.b.a.a.c listener;
	private boolean signInRequested;
	
	public PlayGamesHelper(final Activity activity)
	{
		this.activity = activity;
		signInRequested = false;
	}
	
	public final void beginSignIn()
	{
		// The helper is created once; later calls only pass this object to it again.
		if(gamesHelper == null)
		{
			if(gamesHelper == null)
			{
				gamesHelper = new com.google.b.a.a.a_2(activity, requestedClients);
				gamesHelper.a(false);
			}
			
			gamesHelper.b(0);
		}
		gamesHelper.a(this);
	}

	public final void showLeaderboard(int lb)
	{
		if(gamesHelper.b())
		{
			// 9002 is the request code the result comes back with; nothing starts unless b()
			// returns true.
			activity.startActivityForResult(e_2.d.a(gamesHelper.a(), activity.getString(R.string.leaderboard_high_scores)), 9002);
		}
	}
	
	public final void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		gamesHelper.a(requestCode, resultCode);
	}
	
	public final void submitScore(long score)
	{
		if(gamesHelper.b())
		{
			// A score submitted while b() is false is dropped without notice.
			e_2.d.a(gamesHelper.a(), activity.getString(R.string.leaderboard_high_scores), score);
		}
	}
	
	public final void connect()
	{
		gamesHelper.a(activity);
	}
	
	public final void disconnect()
	{
		gamesHelper.d();
	}
	
	public final com.google.android.gms.b.a.i getGamesClient()
	{
		return  gamesHelper.a();
	}

	public final void stopClient()
	{
		gamesHelper.f();
	}
	
	public final void signOut()
	{
		// Both flags are cleared after the helper call, whatever its outcome.
		gamesHelper.e();
		util.NetworkUtil.setSignedIn(false);
		util.NetworkUtil.setSigningIn(false);
	}
	
	@Override
	public final void t()
	{
		util.NetworkUtil.setSigningIn(false);
		util.NetworkUtil.setSignedIn(false);
		// The toast appears only when c() is true; the flags are cleared and the listener told
		// either way.
		if(gamesHelper.c())
		{
			// Failed to connect for some reason
			Toast.makeText(activity, "Error ! Could not sign in", Toast.LENGTH_SHORT).show();
		}
		if(listener != null)
		{
			listener.t();
		}
	}

	/**
	 * Same as t() except that the signed-in flag gets true, and no toast is shown; this one forwards to
	 * listener.u().
	 */
	@Override
	public final void u()
	{
		util.NetworkUtil.setSigningIn(false);
		util.NetworkUtil.setSignedIn(true);
		if(listener != null)
		{
			listener.u();
		}
	}
}
